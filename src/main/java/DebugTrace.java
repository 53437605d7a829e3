/*
 * Writes lines stamped with the current time to a log file opened and dated at construction,
 * flushing after each line; if opening fails, every later call does nothing.
 */
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

class DebugTrace{
	PrintWriter out=null;
	public DebugTrace(String FileName){
		try{
			out=new PrintWriter(new FileWriter(FileName));
			out.println(new Date());
			out.flush();
		}catch(IOException e){
			System.out.println("oops");
			e.printStackTrace();
		}
	}
	public void finalize(){
		if(out==null) return;
		out.close();
	}
	public void print_to_log(String Text){
		if(out==null) return;
		out.println(new Date() + "\t" + Text);
		out.flush();
	}
}
