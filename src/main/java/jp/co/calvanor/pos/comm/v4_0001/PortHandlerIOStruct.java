/*
 * Holds one io exchange: the command ID, the bytes and count to send, and the caller's receive
 * buffer are fixed at construction, while portIoControl fills in the received data and its length
 * after the native call.
 */
package jp.co.calvanor.pos.comm.v4_0001;

/**
 * Io data of a port: the data to send, the caller's receive buffer and what was received.
 */
public class PortHandlerIOStruct extends CommonIOStruct {

	private final byte[] m_sendData;
	private final int m_sendByte;
	private final byte[] m_recvBuffer;
	/**
	 * Null until portIoControl sets it to the receive buffer array itself.
	 */
	private byte[] m_recvData;
	private int m_recvByte;

	public PortHandlerIOStruct(int commandID, byte[] sendData, int sendByte, byte[] recvBuffer) {
		super(commandID);
		m_sendData = sendData;
		m_sendByte = sendByte;
		m_recvBuffer = recvBuffer;
	}

	public byte[] getSendData() {
		return m_sendData;
	}

	public int getSendByte() {
		return m_sendByte;
	}

	public byte[] getRecvBuffer() {
		return m_recvBuffer;
	}

	public byte[] getRecvData() {
		return m_recvData;
	}

	public void setRecvData(byte[] recvData) {
		m_recvData = recvData;
	}

	public int getRecvByte() {
		return m_recvByte;
	}

	public void setRecvByte(int recvByte) {
		m_recvByte = recvByte;
	}
}
