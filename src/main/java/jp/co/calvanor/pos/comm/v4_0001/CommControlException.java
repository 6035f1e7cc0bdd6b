package jp.co.calvanor.pos.comm.v4_0001;

/**
 * Communication exclusive error, carrying its error code.
 */
public class CommControlException extends Exception {

	private final int m_errorCode;

	public CommControlException(int errorCode, String message) {
		super(message);
		m_errorCode = errorCode;
	}

	public int getErrorCode() {
		return m_errorCode;
	}
}
