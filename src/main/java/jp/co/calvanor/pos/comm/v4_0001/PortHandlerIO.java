package jp.co.calvanor.pos.comm.v4_0001;

/**
 * Opens a port and carries out io control on it through JNI.
 * Its natives are linked from the library that the subclass loads.
 */
public class PortHandlerIO {

	/** JNI handle of the open port; 0 while no port is open */
	protected long m_JNIHandle;

	/**
	 * Opens the named port and returns its handle.
	 */
	protected native long OpenPort(String portName);

	/**
	 * Sends sendBytes of sendData and writes the reply into recvBuf, its length into recvBytes[0].
	 */
	protected native void PortIoControl(long pObj, int commandId, byte[] sendData, int sendBytes,
			byte[] recvBuf, int recvBufSize, int[] recvBytes);

	/**
	 * <p>Opens the port</p>
	 *
	 * @param portName <p>Port name</p>
	 */
	public void portOpen(String portName) {
		m_JNIHandle = OpenPort(portName);
	}

	/**
	 * <p>Io control</p>
	 * <p>Sends the data and sets the port's reply to the io data</p>
	 *
	 * @param cIS <p>Io Data</p>
	 * @throws CommControlException <p>Communication exclusive error</p>
	 */
	public void portIoControl(CommonIOStruct cIS) throws CommControlException {
		checkOpenPort();
		if (!(cIS instanceof PortHandlerIOStruct)) {
			throwCommException(8);
		}
		PortHandlerIOStruct pIS = (PortHandlerIOStruct)cIS;
		byte[] receiveBuf = pIS.getRecvBuffer();
		int[] receiveBytes = new int[1];
		PortIoControl(m_JNIHandle, cIS.getCommandID(), pIS.getSendData(), pIS.getSendByte(),
				receiveBuf, (null == receiveBuf)?0:receiveBuf.length, receiveBytes);
		pIS.setRecvData(receiveBuf);
		pIS.setRecvByte(receiveBytes[0]);
	}

	/**
	 * Error 1 if no port is open
	 */
	protected void checkOpenPort() throws CommControlException {
		if (0 == m_JNIHandle) {
			throwCommException(1, "Port is not open.");
		}
	}

	protected void throwCommException(int errorCode) throws CommControlException {
		throwCommException(errorCode, null);
	}

	protected void throwCommException(int errorCode, String message) throws CommControlException {
		throw new CommControlException(errorCode, message);
	}
}
