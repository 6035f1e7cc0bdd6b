package jp.co.calvanor.pos.comm.v4_0001;

/**
 * Io data with its command ID.
 */
public class CommonIOStruct {

	private final int m_commandID;

	public CommonIOStruct(int commandID) {
		m_commandID = commandID;
	}

	public int getCommandID() {
		return m_commandID;
	}
}
