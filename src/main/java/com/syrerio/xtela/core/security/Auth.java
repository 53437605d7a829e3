package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * This is the main interface for the XtenderServer Authentication subsystem.
 *
 * This interface provides methods for managing credentials, users, groups,
 * endpoints, management servers and roles.
 *
 * @see AuthService
 *
 */
public interface Auth
{
	//get the defines for the AuthService
	/**
	 * The Jndi name for the Auth ejb.
	 */
	public static final String JNDI_NAME = "auth";
	/** The name of the prologue data packet submitted to the interface. */
	public static final String IMPORT_ROOT = new String("importRoot");
	/** The name of the user data packet or field submitted to the interface. */
	public static final String IMPORT_USER = new String("user");
	/** The name of the record data packet or field submitted to the interface. */
	public static final String IMPORT_RESULT = new String("result");
	/** The name of the prologue data packet submitted to the interface. */
	public static final String MEMBER_ROOT = new String("memberRoot");
	/** The name of the user data packet or field submitted to the interface. */
	public static final String MEMBER_ADD = new String("add");
	/** The name of the record data packet or field submitted to the interface. */
	public static final String MEMBER_REMOVE = new String("remove");
	/** The name of the record data packet or field submitted to the interface. */
	public static final String MEMBER_RESULT = new String("result");
	/** The name of the prologue data packet submitted to the interface. */
	public static final String DELETE_ROOT = new String("deleteRoot");
	/** The name of the user data packet or field submitted to the interface. */
	public static final String DELETE_RECORD = new String("delete");
	/** The name of the record data packet or field submitted to the interface. */
	public static final String DELETE_RESULT = new String("result");
	/** data field containing the interface version */
	public static final String VERSION = new String("VERSION");
	/** Version of the @link{com.syrerio.xtela.core.security.Auth} import interface */
	public static final String IMPORT_INTERFACE_VERSION = new String("1.0");
	/** Version of the @link{com.syrerio.xtela.core.security.Auth} member interface */
	public static final String MEMBER_INTERFACE_VERSION = new String("1.0");
	/** Version of the @link{com.syrerio.xtela.core.security.Auth} delete interface */
	public static final String DELETE_INTERFACE_VERSION = new String("1.0");

	//get the import fields
	/** The name of the identity data field for the user prologue above */
	public static final String IMPORT_IDENTITY = new String("identity");
	/** The name of the username data field for the user prologue above */
	public static final String IMPORT_USERNAME = new String("username");
	/** The name of the description data field for the user prologue above */
	public static final String IMPORT_DESCR = new String("descr");
	/** The name of the password data field for the user prologue above */
	public static final String IMPORT_PASSWORD = new String("password");
	/** The name of the override data field for the user prologue above */
	public static final String IMPORT_OVERRIDE = new String("override");
	/** The name of the result code data field for the user record above */
	public static final String IMPORT_RESULT_CODE = new String("code");

	//get the fields for memberships
	/** The name of the group data field for the membership prologue above */
	public static final String MEMBER_GROUP = new String("group");
	/** The name of the principal data field for the membership prologue above */
	public static final String MEMBER_PRINCIPAL = new String("principal");
	/** The name of the result code data field for the membership record above */
	public static final String MEMBER_RESULT_CODE = new String("code");

	//delete fields
	/** The name of the principal field for the delete prologue above */
	public static final String DELETE_PRINCIPAL = new String("principal");
	/** The name of the result code data field for the delete record above */
	public static final String DELETE_RESULT_CODE = new String("code");


	//define the values which can be assigned to fields
	/** don't override existing passwords */
	public static final String IMPORT_PASSWORD_NO_OVERRIDE = new String("0");
	/** do override existing passwords */
	public static final String IMPORT_PASSWORD_OVERRIDE = new String("1");

	//define possible results
	/** attempt to create a user succeeded */
	public static final String IMPORT_CREATED = new String("0");
	/** attempt to add a user failed because the user was already created */
	public static final String IMPORT_ALREADY_EXISTS = new String("1");
	/** attempt to create a user failed because of an error */
	public static final String IMPORT_ERROR = new String("2");

	//define possible results
	/** attempt to add a group member succeeded */
	public static final String MEMBER_ADDED = new String("0");
	/** user already a member of the group */
	public static final String MEMBER_ALREADY_IN_GROUP = new String("1");
	/** attempt to remove a group member succeeded */
	public static final String MEMBER_REMOVED = new String("2");
	/** group membership does not exist */
	public static final String MEMBER_NOT_IN_GROUP = new String("3");
	/** attempt to modify a group membership failed because of an error */
	public static final String MEMBER_ERROR = new String("4");

	//define possible results
	/** attempt to delete a principal succeeded */
	public static final String DELETE_DELETED = new String("0");
	/** attempt to delete a principal failed because the principal was not found */
	public static final String DELETE_NOT_FOUND = new String("1");
	/** attempt to delete a principal failed because of an error */
	public static final String DELETE_ERROR = new String("2");

	/**
	 * The getCredentials method authenticates the client, and the caller's
	 * credentials are returned back to the caller as a string.
	 *
	 * @see AuthService
	 * @return String
	 * @exception java.io.IOException
	 */
	public String getCredentials() throws java.io.IOException;

	/**
	 * Get credentials for some other host as seen by the login entity.
	 */
	public String getForeignCredentials(final String host) throws java.io.IOException;

	/**
	 * Get credentials as seen by some other LoginEntity.
	 */
	 public String getForeignCredentials(final String host, final String username) throws java.io.IOException, PKVerifyException ;

	/**
	 * createUser method
	 *
	 *
	 * @see AuthService
	 */
	public void createUser( final String identity, final String username, final String descr, final String password )
	throws java.io.IOException;

	/**
	 * updateUser method
	 *
	 * @see AuthService
	 */
	public void updateUser( final String identity, final String username, final String descr, final String password )
	throws java.io.IOException;

	/**
	 * createAPRecorderEndpoint method
	 * @param uri The Uri for the endpoint ( i.e. machine name )
	 * @param description A short description of the credentil
	 * @param host The host url of the endpoint ( will generally be the same at the uri )
	 * @param port The port on the host we should connection to hit CAT on the endpoint
	 * @param username The username of the 'owner' as which endpoint methods should be executed.
	 * @param password The password of the 'owner'
	 * @param endPointResponseTimeout The response timeout of the endpoint
	 * @see AuthService
	 */
	 public void createAPRecorderEndpoint(  final String uri,
				 final String description,
				 final String host,
				 final String port,
				 final String username,
				 final String password,
				 final int endPointResponseTimeout)	throws java.io.IOException;

	 /**
	  * Same as the seven-argument form, with an added endpoint location.
	  */
	 public void createAPRecorderEndpoint(  final String uri,
				 final String description,
				 final String host,
				 final String port,
				 final String username,
				 final String password,
				 final int endPointResponseTimeout,
				 final String endPointLocation)	throws java.io.IOException;


	 /**
	  * The port is passed as a String, as in every endpoint method here.
	  */
	 public void createAPEndpoint(  final String uri,
				 final String description,
				 final String host,
				 final String port,
				 final String username,
				 final String password,
				 final int endPointResponseTimeout)	throws java.io.IOException;

	 /**
	  * Same as the seven-argument form, with an added endpoint location.
	  */
	 public void createAPEndpoint(  final String uri,
				 final String description,
				 final String host,
				 final String port,
				 final String username,
				 final String password,
				 final int endPointResponseTimeout,
				 final String endPointLocation)	throws java.io.IOException;

	 /**
	  * Takes the same parameters as createAPEndpoint.
	  */
	 public void createAPCollectorEndpoint(  final String uri,
				 final String description,
				 final String host,
				 final String port,
				 final String username,
				 final String password,
				 final int endPointResponseTimeout)	throws java.io.IOException;

  /**
   * Same as the seven-argument form, with an added endpoint location.
   */
  public void createAPCollectorEndpoint(  final String uri,
          final String description,
          final String host,
          final String port,
          final String username,
          final String password,
          final int endPointResponseTimeout,
          final String endPointLocation)  throws java.io.IOException;
   /**
    * Takes the same parameters as createAPEndpoint.
    */
   public void createUtilityEndpoint(  final String uri,
				 final String description,
				 final String host,
				 final String port,
				 final String username,
				 final String password,
				 final int endPointResponseTimeout)	throws java.io.IOException;

   /**
    * Same as the seven-argument form, with an added endpoint location.
    */
   public void createUtilityEndpoint(  final String uri,
         final String description,
         final String host,
         final String port,
         final String username,
         final String password,
         final int endPointResponseTimeout,
         final String endPointLocation)  throws java.io.IOException;

   /**
    * Unlike the other endpoint kinds, this has only the form that takes an endpoint location.
    */
   public void createWCMEndpoint(  final String uri,
	   final String description,
	   final String host,
	   final String port,
	   final String username,
	   final String password,
	   final int endPointResponseTimeout,
	   final String endPointLocation)  throws java.io.IOException;

	 /**
	  * Takes oldVersion in addition to the create parameters; it comes before the timeout.
	  */
	 public void updateEndPoint(
				final String uri,
				final String description,
				final String host,
				final String port,
				final String username,
				final String password,
				final String oldVersion,
				final int endPointResponseTimeout)	throws java.io.IOException;


	 /**
	  * Same as the eight-argument form, with an added endpoint location as the last argument.
	  */
	 public void updateEndPoint(
			 final String uri,
			 final String description,
			 final String host,
			 final String port,
			 final String username,
			 final String password,
			 final String oldVersion,
			 final int endPointResponseTimeout,
			 final String endpointLocation)  throws java.io.IOException;


	 /**
	  * Unlike most methods here, failures surface as XtelaDBException or RemoteException, not
	  * IOException.
	  */
	 public void addEndpointToVirtualHost(final String endpointID, final String vhost, final String type, final String configuration)
	 	throws XtelaDBException, RemoteException;

	 /**
	  * Takes no arguments. Failures surface as DBDeleteException or RemoteException, not
	  * IOException.
	  */
	 public void deleteVirtualHosts()
	 	throws DBDeleteException, RemoteException;

	 /* Group methods */

	/**
	 * createGroup method
	 *
	 * @see AuthService
	 */
	public void createGroup(final String name, final String description, final String groupName )
	throws java.io.IOException;
	/**
	 * addPrincipalToGroup method
	 *
	 *
	 * @see AuthService
	 */
	public void addPrincipalToGroup( final String group, final String principalName )
	throws java.io.IOException;

	/**
	 * removePrincipalFromGroup method
	 *
	 *
	 * @see AuthService
	 */
	public void removePrincipalFromGroup( final String group, final String principalName )
	throws java.io.IOException;

	/**
	 * The principal is named only by its identity. Failures surface as IOException.
	 */
	public void deletePrincipal( final String identity )
	throws java.io.IOException;


	/**
	 * defineMgmtServer method
	 *
	 *
	 * @param name The Name of the Management Server.
	 * @param host The host for the management server.
	 * @param port The port the management server is listening, ( RMI port )
	 * @param loginName The login name the user can use to access the MgmtServer
	 * @param timeout The user session timeout factory
	 * @param password The password finally
	 * @param locale The locale that this server is set to use
	 * @see AuthService
	 */
	public void defineMgmtServer(final String name, final String host, final int port,
		final String loginName, final long timeout, final String password, final String locale)
		throws java.io.IOException;

	/**
	 * Overload with the port as a String and a roles array. It takes no login name, password or
	 * locale.
	 */
	public void defineMgmtServer(final String name, final String host, final String port, final long timeout, final String []roles)
		throws java.io.IOException;



	/**
	 * updateMgmtServer method
	 *
	 *
	 * @param name The Name of the Management Server.
	 * @param host The host for the management server.
	 * @param port The port the management server is listening, ( RMI port )
	 * @param loginName The login name the user can use to access the MgmtServer
	 * @param timeout The user session timeout factory
	 * @param password The password finally
	 * @param locale The locale that this server is set to use
	 * @see AuthService
	 */
	public void updateMgmtServer(final String name, final String host, final int port,
		final String loginName, final long timeout, final String password, final String locale)
		throws java.io.IOException;

	/**
	 * Overload with the port as a String and a roles array, matching the second defineMgmtServer
	 * form.
	 */
	public void updateMgmtServer(final String name, final String host, final String port, final long timeout, final String []roles)
		throws java.io.IOException;

	/**
	 * The management server is named only by its name.
	 */
	public void clearMgmtServer(final String name)
		throws java.io.IOException;

	/**
	 * setPassword method
	 *
	 *
	 * @see AuthService
	 */
	public void setPassword(final String username, final String newPassword)
	throws java.io.IOException;

	/**
	 * Roles are passed as one String here, while add and drop below take one role name each.
	 */
	public void setRolesForPrincipal( final String username,final String roles)
	throws java.io.IOException;

	/**
	 * Takes a single role name, not a list.
	 */
	public void addRolesForPrincipal( final String username,final String roleName)
	throws java.io.IOException;

	/**
	 * Takes a single role name, not a list.
	 */
	public void dropRolesFromPrincipal( final String username,final String roleName)
	throws java.io.IOException;


	/**
	 * The caller chooses the rid here. The two-argument createRole below returns the rid instead.
	 */
	public void createRole( final int rid,final String roleName,final String creator)
	throws java.io.IOException;

	/**
	 * creates a role with the name provided 
	 * @param description name of role
	 * @param creator identity that will be granted permissions to administer this role.
	 * @return the rid of the new role
	 * @throws java.io.IOException
	 */
	public int createRole( String description, String creator) 
	throws java.io.IOException;


	/**
	 * Like the rid-taking createRole, but it also carries a role description.
	 */
	public void defineRole( final int rid,final String roleName,final String roleDescription,final String creator)
	throws java.io.IOException;

	/**
	 * The role is addressed by rid alone.
	 */
	public void deleteRole(final int rid) throws java.io.IOException;

	/**
	 * Takes both the rid and the role name.
	 */
	public void clearRole( final int rid,final String roleName) throws java.io.IOException;

}
