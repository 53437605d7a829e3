/*
 * Maps file extensions to MIME types and back, using two tables filled once in the constructor,
 * with the reverse table built from the forward one. Lookups normalise their input (lower case,
 * leading dot) and fall back to application/octet-stream or .bin when nothing matches, so no
 * lookup returns null.
 */
package com.syrerio.xtela.core.util;

import java.util.Enumeration;
import java.util.Hashtable;

public class MIMETranslator
{
  public static final String DEFAULT               = "default";
  /**
   * Keys are lower-case extensions with a leading dot, plus the DEFAULT entry.
   */
  protected Hashtable<String,String> m_extToMIME         = null;
  /**
   * Built from m_extToMIME, so each MIME type keeps a single extension.
   */
  protected Hashtable<String,String> m_MIMEToext         = null;
  private static final String DEFAULTMIMETYPE  = "application/octet-stream";
  private static final String DEFAULTEXTENSION = ".bin";

  public MIMETranslator()
  {
    m_extToMIME = new Hashtable<String,String>();
    m_MIMEToext = new Hashtable<String,String>();
    m_extToMIME.put(DEFAULT, DEFAULTMIMETYPE);
    m_extToMIME.put(".html", "text/html");
    m_extToMIME.put(".xml",  "text/xml");
    m_extToMIME.put(".txt",  "text/plain");
    m_extToMIME.put(".log",  "text/plain");
    m_extToMIME.put(".png",  "image/png");
    m_extToMIME.put(".gif",  "image/gif");
    m_extToMIME.put(".jpg",  "image/jpeg");
    m_extToMIME.put(".jpeg", "image/jpeg");
    m_extToMIME.put(".gz",   "application/x-gzip");
    m_extToMIME.put(".zip",  "application/x-zip-compressed");

    // Where two extensions share a type (.txt and .log, .jpg and .jpeg), the one enumerated last
    // wins, and Hashtable enumeration order is not specified.
    for (Enumeration<String> keys = m_extToMIME.keys(); keys.hasMoreElements();)
    {
      String key = keys.nextElement();
      // The DEFAULT entry maps back to .bin rather than to the key "default".
      if (key.equals(DEFAULT))
        m_MIMEToext.put(DEFAULTMIMETYPE, DEFAULTEXTENSION);
      else
        m_MIMEToext.put(m_extToMIME.get(key), key);
    }
    
    return;
  }

  public String getMIMETypeforExtension(String ext)
  {
    String mimetype = null;

    // Null becomes "" and then ".", which has no entry, so it resolves to the default type.
    if (null == ext)
      ext = "";

    ext = ext.toLowerCase();
    // Accepts "png", ".PNG" or "Png"; each becomes ".png" and yields image/png.
    if (!ext.startsWith("."))
      ext = "." + ext;

    if (m_extToMIME.containsKey(ext))
      mimetype = new String(m_extToMIME.get(ext));
    else
      mimetype = new String(m_extToMIME.get(DEFAULT));

    return mimetype;
  }

  public String getMIMETypeforFilename(String filename)
  {
    String mimetype = null;

    if (null == filename)
      filename = "";

    // Only the last dot counts: "logs.tar.gz" passes ".gz" and yields application/x-gzip.
    int positionofdot = filename.lastIndexOf('.');
    if (positionofdot != -1)
      mimetype = getMIMETypeforExtension(filename.substring(positionofdot));
    else
      mimetype = new String(m_extToMIME.get(DEFAULT));

    return mimetype;
  }

  public String getExtensionforMIMEType(String MIMEtype)
  {
    String extension = null;

    if (null == MIMEtype)
      MIMEtype = "";

    // Unknown or null types, such as "text/css", fall back to .bin.
    MIMEtype = MIMEtype.toLowerCase();
    if (m_MIMEToext.containsKey(MIMEtype))
      extension = new String(m_MIMEToext.get(MIMEtype));
    else
      extension = new String(m_MIMEToext.get(DEFAULTMIMETYPE));

    return extension;
  }

  public String getDefaultMIMEType()
  {
    String defaultmime = new String(DEFAULTMIMETYPE);
    return defaultmime;
  }

  public String getDefaultExtension()
  {
    String defaultext = new String(DEFAULTEXTENSION);
    return defaultext;
  }
}
