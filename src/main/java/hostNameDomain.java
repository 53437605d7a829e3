import java.io.File;

class hostNameDomain{

	static public String getHostName(){

		String cmd = "/usr/bin/hostname";
		File f = new File(cmd); 

		// On a host without this binary the result is "", not an exception.
		if(!f.exists()) return "";
		String hostname = new RunExec().execGetOutput(cmd);
		
		hostname = hostname.trim();
		
		if(hostname==null || hostname.equals("")) return "";

		// A short name is only qualified when a domain is found. Otherwise it is returned
		// unchanged.
		if(hostname.indexOf(".")==-1){ //not a fully qualified name
			String domain = getDomainName(); //get a domain
			if(!domain.equals("")) hostname+= "." + domain;
		}

		return hostname.trim();

	}
	
	static public String getDomainName(){

		// get the domain either from /etc/resolv.conf or by doing /usr/bin/hostname
		String domainName="";
		String cmd;
		File f;

		String fName = "/etc/resolv.conf";
		f = new File(fName);
		if(f.exists()){
			cmd = "/bin/grep domain /etc/resolv.conf";
			domainName = new RunExec().execGetOutput(cmd);
			domainName = domainName.trim();
			//strip the first 6 characters; no "domain" line leaves it empty.
			if(domainName.length() >= 6) domainName = domainName.substring(6);
			else domainName = "";
		}
		if(domainName==null || domainName.equals("")){
			cmd = "/usr/bin/hostname";
			f = new File(cmd); 
			if(f.exists()){
				String hostname = new RunExec().execGetOutput(cmd);
				hostname = hostname.trim();

				if(hostname!=null && !hostname.equals("")){
					int pos = hostname.indexOf(".");
					if(pos != -1)
						domainName = hostname.substring(pos+1);
				}
			}
		}
		return domainName.trim();
	}

}
