import jp.co.calvanor.pos.comm.v4_0001.PortHandlerIOStruct;
import jp.co.calvanor.pos.comm.v4_0001_01.PortHandlerIO_01;

/**
 * Opens the port named by args[0], prints its type, then sends args[1] and prints the reply.
 */
public class PortExample {

	public static void main(String[] args) throws Exception {
		PortHandlerIO_01 port = new PortHandlerIO_01();
		port.portOpen(args[0]);
		PortHandlerIOStruct type = new PortHandlerIOStruct(1, null, 0, new byte[1]);
		port.portIoControl(type);
		System.out.println("Port type: " + type.getRecvData()[0]);
		byte[] text = (args.length > 1 ? args[1] : "").getBytes();
		PortHandlerIOStruct echo = new PortHandlerIOStruct(2, text, text.length, new byte[256]);
		port.portIoControl(echo);
		System.out.println("Reply (" + echo.getRecvByte() + " bytes): "
				+ new String(echo.getRecvData(), 0, echo.getRecvByte()));
	}
}
