/*
 * Prints trace messages to standard output, indented by a static nesting depth shared by all
 * callers.
 */
package sk.minotra.baseball;

public class Debug 
{
	private static int iIndent							=	0;
	private static String sTab							=	"    ";
	
	private static void printTabStr()
	{
		for(int i=0; i<iIndent; i++)
			System.out.print(sTab);
	}
	
	public static void traceIn(String sMsg)
	{
		trace(sMsg);
		iIndent++;
	}
	/**
	 * Undoes traceIn's indent before printing, so pairs must balance.
	 */
	public static void traceOut(String sMsg)
	{
		iIndent--;
		trace(sMsg);
	}	
	public static void trace(String sMsg)
	{
		printTabStr();
		System.out.println(sMsg);
	}
}
