/*
 * Checks PortHandlerIO_01 through portOpen and portIoControl. Command 1 is expected to return a
 * one-byte port type, and command 2 on COM1 the sent bytes. Each failure is expected to reach the
 * caller as a CommControlException, compared as one "code message" string. Anonymous subclasses
 * override protected methods to force errors.
 */
package jp.co.calvanor.pos.comm.v4_0001_01;

import static org.junit.Assert.assertEquals;

import jp.co.calvanor.pos.comm.v4_0001.CommControlException;
import jp.co.calvanor.pos.comm.v4_0001.CommonIOStruct;
import jp.co.calvanor.pos.comm.v4_0001.PortHandlerIOStruct;
import org.junit.Test;

public class PortHandlerIO_01Test {

	private final PortHandlerIO_01 m_port = new PortHandlerIO_01();

	/** Returns "code message" of the error that portIoControl throws */
	private static String errorOf(PortHandlerIO_01 port, CommonIOStruct cIS) {
		try {
			port.portIoControl(cIS);
		} catch (CommControlException ex) {
			return ex.getErrorCode() + " " + ex.getMessage();
		}
		// Returning a string lets assertEquals show what happened when no error was thrown.
		return "no error";
	}

	@Test
	public void portTypeAnswersOneByte3() throws Exception {
		m_port.portOpen("USB_PID_0202");
		PortHandlerIOStruct io = new PortHandlerIOStruct(1, null, 0, new byte[4]);
		m_port.portIoControl(io);
		// Only one of the four buffer bytes is expected to be filled.
		assertEquals(3, io.getRecvData()[0]);
		assertEquals(1, io.getRecvByte());
	}

	@Test
	public void otherControlLeavesThePortsReply() throws Exception {
		m_port.portOpen("COM1");
		PortHandlerIOStruct io = new PortHandlerIOStruct(2, "ABC".getBytes(), 3, new byte[8]);
		m_port.portIoControl(io);
		assertEquals(3, io.getRecvByte());
		assertEquals("ABC", new String(io.getRecvData(), 0, 3));
	}

	@Test
	public void controlErrorsReachTheCaller() {
		// Before portOpen the handle is still 0, so checkOpenPort throws.
		assertEquals("1 Port is not open.", errorOf(m_port, new PortHandlerIOStruct(2, null, 0, null)));
		m_port.portOpen("COM1");
		// A plain CommonIOStruct gives error 8 with a null message, which concatenates as "null".
		assertEquals("8 null", errorOf(m_port, new CommonIOStruct(1)));
		assertEquals("10 null", errorOf(m_port, new PortHandlerIOStruct(1, null, 0, null)));
		PortHandlerIO_01 offline = new PortHandlerIO_01() {
			private int m_checks;
			@Override
			protected void checkOpenPort() throws CommControlException {
				// The first check passes and later ones throw, so error 4 is expected from a
				// second check inside portIoControl.
				if (++m_checks > 1) throwCommException(4);
			}
		};
		assertEquals("4 null", errorOf(offline, new PortHandlerIOStruct(2, null, 0, null)));
	}

	@Test
	public void nativeErrorsAreMapped() {
		// The anonymous subclass reads the value each loop pass writes here.
		final int[] nativeRet = new int[1];
		PortHandlerIO_01 port = new PortHandlerIO_01() {
			@Override
			protected int GetPortConfigString(long pObj, int commandId, String[] infoString) {
				infoString[0] = "COM1";
				return nativeRet[0];
			}
		};
		port.portOpen("COM1");
		// Each row pairs a native result with the expected "code message".
		Object[][] table = {
			{-100, "21 PortHandlerIO JNI illegal error."}, {-16, "3 null"}, {-15, "3 null"}, {-2, "3 null"},
			{-18, "13 null"}, {-17, "12 null"}, {-11, "11 null"}, {-10, "12 null"}, {-9, "4 null"},
			{-8, "20 null"}, {-7, "8 null"}, {-6, "21 PortHandler allocation error."},
			{-5, "21 PortHandler Win32 error."}, {-4, "9 null"}, {-3, "8 null"}, {-1, "8 null"},
			{-14, "20 PortHandler NOT_EPSON"}, {-12, "20 PortHandler PENDING"},
			{-13, "20 PortHandler PERMISSION_ERROR"}, {-99, "21 PortHandler unexpected error."}};
		for (Object[] row : table) {
			nativeRet[0] = (Integer)row[0];
			assertEquals("native " + row[0], row[1], errorOf(port, new PortHandlerIOStruct(1, null, 0, new byte[1])));
		}
	}
}
