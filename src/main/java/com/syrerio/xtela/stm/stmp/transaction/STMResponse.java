/*
 * Holds what one execution of a subtransaction got back, and starts each execution from known
 * values. The constructor and init both call reset, which puts -1 in the response code and service
 * time, empties the content and headers, and gives fresh vectors and parsed content.
 * STMRequest.execute then sets the code, headers, content, byte length and round-trip time, and
 * the other fields are read or filled through the accessors.
 */
package com.syrerio.xtela.stm.stmp.transaction;

import com.syrerio.xtela.stm.stmp.parser.ResponseContent;

import java.util.Vector;

/**
 * What one execution of a subtransaction got back: the HTTP response, its times, the search
 * strings that broke the constraints and, for the overall transaction, the assessment of the
 * report.
 */
public class STMResponse
{
   private STMSubTransaction subTransaction;

   /** -1 while no response code was received. */
   private int responseCode;
   /** HttpHeader elements, in the order received. */
   private Vector responseHeaders;
   private String content;
   private int contentLength;
   private ResponseContent responseContent;
   private long roundTripTime;
   /** -1 while no service time is known. */
   private long serviceTime;
   /** Violation strings found in the content. */
   private Vector violationStrings;
   /** Affirmation strings missing from the content. */
   private Vector affirmationStrings;
   /**
    * Availability and the two performance strings are not touched by reset, so each keeps the last
    * value set until it is set again; availability starts at 0.
    */
   private int availability;
   private String roundTripTimePerformance;
   private String serviceTimePerformance;

   public STMResponse(STMSubTransaction subTransaction)
   {
      this.subTransaction = subTransaction;
      reset();
   }

   public void init()
   {
      reset();
   }

   /**
    * Clears everything a previous execution left.
    */
   public void reset()
   {
      responseCode = -1;
      responseHeaders = new Vector();
      content = "";
      contentLength = 0;
      responseContent = new ResponseContent(null);
      // Round-trip time goes back to 0 while service time goes back to its -1 marker, so only
      // service time can tell "not known" apart from a measured value.
      roundTripTime = 0;
      serviceTime = -1;
      // New vectors replace the old ones rather than clearing them, so a caller still holding the
      // vectors of the last run keeps its entries.
      violationStrings = new Vector();
      affirmationStrings = new Vector();
   }

   public int getResponseCode()
   {
      return responseCode;
   }

   public void setResponseCode(int responseCode)
   {
      this.responseCode = responseCode;
   }

   public Vector getResponseHeaders()
   {
      return responseHeaders;
   }

   public void setResponseHeaders(Vector responseHeaders)
   {
      this.responseHeaders = responseHeaders;
   }

   public String getContent()
   {
      return content;
   }

   public void setContent(String content)
   {
      this.content = content;
   }

   public int getContentLength()
   {
      return contentLength;
   }

   /**
    * STMRequest passes the byte count of the body, which can exceed the length of content in
    * characters: a UTF-8 body holding only é is two bytes, giving 2 here for a one-character
    * content.
    */
   public void setContentLength(int contentLength)
   {
      this.contentLength = contentLength;
   }

   public ResponseContent getResponseContent()
   {
      return responseContent;
   }

   public void setResponseContent(ResponseContent responseContent)
   {
      this.responseContent = responseContent;
   }

   public long getRoundTripTime()
   {
      return roundTripTime;
   }

   public void setRoundTripTime(long roundTripTime)
   {
      this.roundTripTime = roundTripTime;
   }

   public long getServiceTime()
   {
      return serviceTime;
   }

   public void setServiceTime(long serviceTime)
   {
      this.serviceTime = serviceTime;
   }

   public Vector getViolationStrings()
   {
      return violationStrings;
   }

   public Vector getAffirmationStrings()
   {
      return affirmationStrings;
   }

   public int getAvailability()
   {
      return availability;
   }

   public void setAvailability(int availability)
   {
      this.availability = availability;
   }

   public String getRoundTripTimePerformance()
   {
      return roundTripTimePerformance;
   }

   public void setRoundTripTimePerformance(String roundTripTimePerformance)
   {
      this.roundTripTimePerformance = roundTripTimePerformance;
   }

   public String getServiceTimePerformance()
   {
      return serviceTimePerformance;
   }

   public void setServiceTimePerformance(String serviceTimePerformance)
   {
      this.serviceTimePerformance = serviceTimePerformance;
   }
}
