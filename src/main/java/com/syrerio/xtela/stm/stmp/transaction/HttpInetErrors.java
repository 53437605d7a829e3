/*
 * Holds HTTP status codes and INET error codes as integer constants, and turns a code into a
 * readable name for logs or messages. getErrorString is the only method; it is static, keeps no
 * state and reads nothing but its argument, so it can be called from any thread. Only the 4xx and
 * 5xx HTTP codes and the INET codes have names of their own; every other value gets a generic text
 * built from the number.
 */
package com.syrerio.xtela.stm.stmp.transaction;

/**
 * All members are static, so the class is used without making an instance.
 */
public class HttpInetErrors
{
   //A collection of HTTP status codes and INET error codes,
   //with a way to turn a code into its name.

   public static final int HTTP_STATUS_CONTINUE       = 100; // 100: Continue
   public static final int HTTP_STATUS_SWITCH_PROTOCOLS = 101; // 101: Switching Protocols
   public static final int HTTP_STATUS_OK             = 200; // 200: OK
   public static final int HTTP_STATUS_CREATED        = 201; // 201: Created
   public static final int HTTP_STATUS_ACCEPTED       = 202; // 202: Accepted
   public static final int HTTP_STATUS_PARTIAL       = 203; // 203: Partial Information
   public static final int HTTP_STATUS_NO_CONTENT     = 204; // 204: No Content
   public static final int HTTP_STATUS_RESET_CONTENT  = 205; // 205: Reset Content
   public static final int HTTP_STATUS_PARTIAL_CONTENT = 206; // 206: Partial Content
   public static final int HTTP_STATUS_AMBIGUOUS       = 300; // 300: Ambiguous
   public static final int HTTP_STATUS_MOVED          = 301; // 301: Moved
   public static final int HTTP_STATUS_REDIRECT       = 302; // 302: Redirect
   public static final int HTTP_STATUS_REDIRECT_METHOD = 303; // 303: Redirect Method
   public static final int HTTP_STATUS_NOT_MODIFIED   = 304; // 304: Not Modified
   public static final int HTTP_STATUS_USE_PROXY      = 305; // 305: Use Proxy
   public static final int HTTP_STATUS_REDIRECT_KEEP_VERB = 307; // 307: Redirect Keep Verb
   /**
    * From 400 upward, each HTTP constant in this block has a matching case in getErrorString,
    * though the returned text does not always equal the constant's name.
    */
   public static final int HTTP_STATUS_BAD_REQUEST    = 400; // 400: Bad Request
   public static final int HTTP_STATUS_DENIED         = 401; // 401: Access Denied
   public static final int HTTP_STATUS_PAYMENT_REQ    = 402; // 402: Payment Required
   public static final int HTTP_STATUS_FORBIDDEN      = 403; // 403: Forbidden
   public static final int HTTP_STATUS_NOT_FOUND      = 404; // 404: Not Found
   public static final int HTTP_STATUS_BAD_METHOD     = 405; // 405: Bad Method
   public static final int HTTP_STATUS_NONE_ACCEPTABLE= 406; // 406: None Acceptable
   public static final int HTTP_STATUS_PROXY_AUTH_REQ = 407; // 407: Proxy Authentication Required
   public static final int HTTP_STATUS_REQUEST_TIMEOUT = 408; // 408: Request Timeout
   public static final int HTTP_STATUS_CONFLICT       = 409; // 409: Conflict
   public static final int HTTP_STATUS_GONE           = 410; // 410: Gone
   public static final int HTTP_STATUS_LENGTH_REQUIRED= 411; // 411: Length Required
   public static final int HTTP_STATUS_PRECOND_FAILED = 412; // 412: Precondition Failed
   public static final int HTTP_STATUS_REQUEST_TOO_LARGE = 413; // 413: Request Entity Too Large
   public static final int HTTP_STATUS_URI_TOO_LONG   = 414; // 414: Request-URI Too Long
   public static final int HTTP_STATUS_UNSUPPORTED_MEDIA = 415; // 415: Unsupported Media Type
   public static final int HTTP_STATUS_RETRY_WITH     = 449; // 449: Retry With
   public static final int HTTP_STATUS_SERVER_ERROR   = 500; // 500: Internal Server Error
   public static final int HTTP_STATUS_NOT_SUPPORTED  = 501; // 501: Not Suported
   public static final int HTTP_STATUS_BAD_GATEWAY    = 502; // 502: Bad Gateway
   public static final int HTTP_STATUS_SERVICE_UNAVAIL= 503; // 503; Service Unavailable
   public static final int HTTP_STATUS_GATEWAY_TIMEOUT= 504; // 504: Gateway Timeout
   public static final int HTTP_STATUS_VERSION_NOT_SUP= 505; // 505: HTTP Version not supported



   /**
    * The INET codes run in one step from 10002 to 10016 and then from 10020 to 10024; 10017, 10018
    * and 10019 have no constant and fall to the default text.
    */
   public static final int INET_E_INVALID_URL             = 10002;
   public static final int INET_E_NO_SESSION              = 10003;
   public static final int INET_E_CANNOT_CONNECT          = 10004;
   public static final int INET_E_RESOURCE_NOT_FOUND      = 10005;
   public static final int INET_E_OBJECT_NOT_FOUND        = 10006;
   public static final int INET_E_DATA_NOT_AVAILABLE      = 10007;
   public static final int INET_E_DOWNLOAD_FAILURE        = 10008;
   public static final int INET_E_AUTHENTICATION_REQUIRED = 10009;
   public static final int INET_E_NO_VALID_MEDIA          = 10010;
   public static final int INET_E_CONNECTION_TIMEOUT      = 10011;
   public static final int INET_E_INVALID_REQUEST         = 10012;
   public static final int INET_E_UNKNOWN_PROTOCOL        = 10013;
   public static final int INET_E_SECURITY_PROBLEM        = 10014;
   public static final int INET_E_CANNOT_LOAD_DATA        = 10015;
   public static final int INET_E_CANNOT_INSTANTIATE_OBJECT = 10016;
   public static final int INET_E_REDIRECT_FAILED         = 10020;
   public static final int INET_E_REDIRECT_TO_DIR         = 10021;
   public static final int INET_E_CANNOT_LOCK_REQUEST     = 10022;
   public static final int INET_E_USE_EXTEND_BINDING      = 10023;
   public static final int INET_E_TERMINATED_BIND         = 10024;

   /**
    * This is an alias for 10002 with no case of its own: a second case label with the same value
    * would not compile, so getErrorString reports 10002 as "INET_E_INVALID_URL".
    */
   public static final int INET_E_ERROR_FIRST             = INET_E_INVALID_URL;

   /**
    * These three codes sit apart from the 10002 to 10024 block, and each one still has its own
    * case below.
    */
   public static final int INET_E_CODE_DOWNLOAD_DECLINED  = 10256;
   public static final int INET_E_RESULT_DISPATCHED       = 10512;
   public static final int INET_E_CANNOT_REPLACE_SFP_FILE = 10768;

   /**
    * Takes any int, including zero and negative values, and never returns null: a known code gets
    * a fixed name and anything else gets the default text with the number appended.
    */
   public static String getErrorString( int errNum ) {
       String prtVal;
       switch( errNum ) {
          // The HTTP cases use number literals and their own names, which can differ from the
          // constants; for example 403 returns "HTTP_FORBIDDEN_REQUEST" and 409 returns
          // "HTTP_STATUS_CONFLICT". Code that compares against these strings must use the text
          // returned here, not the constant names.
          case 400: prtVal = "HTTP_BAD_REQUEST"; break;
          case 401: prtVal = "HTTP_ACCESS_DENIED"; break;
          case 402: prtVal = "HTTP_PAYMENT_REQ"; break;
          case 403: prtVal = "HTTP_FORBIDDEN_REQUEST"; break;
          case 404: prtVal = "HTTP_OBJECT_NOT_FOUND"; break;
          case 405: prtVal = "HTTP_BAD_METHOD"; break;
          case 406: prtVal = "HTTP_NONE_ACCEPTABLE"; break;
          case 407: prtVal = "HTTP_PROXY_AUTH_REQ"; break;
          case 408: prtVal = "HTTP_REQUEST_TIMEOUT"; break;
          case 409: prtVal = "HTTP_STATUS_CONFLICT"; break;
          case 410: prtVal = "HTTP_RESOURCE_GONE"; break;
          case 411: prtVal = "HTTP_LENGTH_REQUIRED"; break;
          case 412: prtVal = "HTTP_PRECONDITION_FAILED"; break;
          case 413: prtVal = "HTTP_REQUEST_TOO_LARGE"; break;
          case 414: prtVal = "HTTP_URI_TOO_LONG"; break;
          case 415: prtVal = "HTTP_UNSUPPORTED_MEDIA"; break;
          case 449: prtVal = "HTTP_RETRY_WITH"; break;
          case 500: prtVal = "HTTP_SERVER_ERROR"; break;
          case 501: prtVal = "HTTP_REQUEST_NOT_SUPPORTED"; break;
          case 502: prtVal = "HTTP_BAD_GATEWAY"; break;
          case 503: prtVal = "HTTP_SERVICE_UNAVAIL"; break;
          case 504: prtVal = "HTTP_GATEWAY_TIMEOUT"; break;
          case 505: prtVal = "HTTP_VERSION_NOT_SUP"; break;
          // The INET cases switch on the constants themselves and return text that equals each
          // constant's name, so a renumbered constant keeps its name here.
          case INET_E_INVALID_URL : prtVal = "INET_E_INVALID_URL";break;
          case INET_E_NO_SESSION : prtVal = "INET_E_NO_SESSION";break;
          case INET_E_CANNOT_CONNECT: prtVal ="INET_E_CANNOT_CONNECT";break;
          case INET_E_RESOURCE_NOT_FOUND: prtVal = "INET_E_RESOURCE_NOT_FOUND";break;
          case INET_E_OBJECT_NOT_FOUND: prtVal = "INET_E_OBJECT_NOT_FOUND";break;
          case INET_E_DATA_NOT_AVAILABLE: prtVal = "INET_E_DATA_NOT_AVAILABLE";break;
          case INET_E_DOWNLOAD_FAILURE: prtVal = "INET_E_DOWNLOAD_FAILURE";break;
          case INET_E_AUTHENTICATION_REQUIRED: prtVal="INET_E_AUTHENTICATION_REQUIRED";break;
          case INET_E_NO_VALID_MEDIA: prtVal = "INET_E_NO_VALID_MEDIA";break;
          case INET_E_CONNECTION_TIMEOUT: prtVal = "INET_E_CONNECTION_TIMEOUT";break;
          case INET_E_INVALID_REQUEST: prtVal = "INET_E_INVALID_REQUEST";break;
          case INET_E_UNKNOWN_PROTOCOL: prtVal = "INET_E_UNKNOWN_PROTOCOL";break;
          case INET_E_SECURITY_PROBLEM: prtVal = "INET_E_SECURITY_PROBLEM";break;
          case INET_E_CANNOT_LOAD_DATA: prtVal = "INET_E_CANNOT_LOAD_DATA";break;
          case INET_E_CANNOT_INSTANTIATE_OBJECT: prtVal = "INET_E_CANNOT_INSTANTIATE_OBJECT";break;
          case INET_E_REDIRECT_FAILED: prtVal = "INET_E_REDIRECT_FAILED";break;
          case INET_E_REDIRECT_TO_DIR: prtVal = "INET_E_REDIRECT_TO_DIR";break;
          case INET_E_CANNOT_LOCK_REQUEST: prtVal = "INET_E_CANNOT_LOCK_REQUEST";break;
          case INET_E_USE_EXTEND_BINDING: prtVal = "INET_E_USE_EXTEND_BINDING";break;
          case INET_E_TERMINATED_BIND: prtVal = "INET_E_TERMINATED_BIND";break;
          case INET_E_CODE_DOWNLOAD_DECLINED: prtVal = "INET_E_CODE_DOWNLOAD_DECLINED"; break;
          case INET_E_RESULT_DISPATCHED:  prtVal = "INET_E_RESULT_DISPATCHED"; break;
          case INET_E_CANNOT_REPLACE_SFP_FILE: prtVal= "INET_E_CANNOT_REPLACE_SFP_FILE"; break;
          // The same prefix is used for unknown codes in every range, so 10018 gives
          // "HTTP_UNKNOWN_ERROR=10018" even though it lies among the INET codes.
          default: prtVal = "HTTP_UNKNOWN_ERROR=" + errNum;
       } //end swicth statement
       // prtVal is set on every path through the switch, because each case ends in break and the
       // default is the last branch.
       return prtVal;
   }
}
