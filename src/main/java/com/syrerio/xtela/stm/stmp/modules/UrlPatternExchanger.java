/*
 * Rewrites outgoing request URIs, bodies and host names by copying a value captured from earlier
 * response content into a matching spot of the request. processResponseContent records the latest
 * response in lastContent; for a "HeaderField$Set-Cookie:" search expression it records the cookie
 * jar of the request registered through process instead. The request-side methods then run the
 * search pattern over lastContent and the replace pattern over their own input. When the search
 * matches, its configured group's text replaces the replace group's text in the input, and in
 * stateful mode the captured value is kept and reused while later content fails to match.
 * setConfiguration supplies the patterns first, and a registered request is needed before cookie
 * content is used.
 */
package com.syrerio.xtela.stm.stmp.modules;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.apache.oro.text.regex.StringSubstitution;
import org.apache.oro.text.regex.Util;
import com.syrerio.xtela.availability.module.ModuleConfiguration;
import com.syrerio.xtela.availability.module.util.BaseModule;
import com.syrerio.xtela.stm.stmp.transaction.STMRequest;

import java.util.StringTokenizer;

/**
 * This class can modify GROUPS dynamic information  
 * that matches a search expression, with dynamic information that matches 
 * a replace expression in the given input string.
 * The modified input string is then returned.
 * Processing state can be kept (if stateful) between calls to processor.
 * Which group is used from the search expressions and replace expressions 
 * can be configured at run time.
 * Session cookies can be used as search content.
 *
 **/

public class UrlPatternExchanger extends BaseModule {

/**
 * Last response text seen by processResponseContent; the search pattern is matched against it, so
 * request rewriting reflects the most recent response.
 */
private String lastContent = "";
private String regexpExpressionSearch = "";
private String regexpExpressionReplace = "";
/**
 * When true, a value captured by the search pattern is remembered in replacementStringState and
 * applied to later inputs even after the content stops matching.
 */
private boolean stateful = true;
/**
 * Last non-empty search-group capture; it stays empty unless stateful is true.
 */
private String replacementStringState = "";
/**
 * Group numbers into the search and replace matches; 0 selects the whole match.
 */
private int searchGroup = 0;
private int replaceGroup = 0;
private String shortCircuit;
/**
 * Set by process on "registerRequest"; it is dereferenced only for the Set-Cookie qualifier, where
 * it supplies the cookie jar.
 */
private STMRequest request;
/**
 * Built lazily on the first processResponseContent call and then kept, so the prefix parsing runs
 * once.
 */
private RegexpPreparser regexpPreparser;

   /**
    * Splits a search expression of the form "HeaderField$<qualifier>:<regexp>" into qualifier and
    * regexp; any other expression is kept whole with an empty qualifier.
    */
   class RegexpPreparser {
   
      private String regexpQualifier = "";
      private String regexpExpression = "";
      
      RegexpPreparser(String regexpExpressionSearch) throws Exception {
      
         if (regexpExpressionSearch.startsWith("HeaderField$")) {
         
            StringTokenizer st = new StringTokenizer(regexpExpressionSearch,":");
            if (st.hasMoreTokens()) {
               // The first token still carries the 12-character "HeaderField$" prefix, which
               // substring(12) drops: "HeaderField$Set-Cookie:sid=(\w+)" gives qualifier
               // "Set-Cookie" and expression "sid=(\w+)". Without a colon there is no second token
               // and nextToken throws, which the caller treats as bad syntax.
               regexpQualifier = st.nextToken().substring(12).trim();
               regexpExpression = st.nextToken();
            } else {
               regexpExpression = regexpExpressionSearch;  
               throw new Exception("Bad syntax");
            }
         } else {
            regexpExpression = regexpExpressionSearch;
         }
      }
      
      String getRegexpQualifier() {
         return regexpQualifier;  
      }
      
      String getRegexpExpression() {
         return regexpExpression;  
      }   
   }

   /**
    * Default constructor; internal data members are initialized by their declarations.
    */
   public UrlPatternExchanger() {
   }

   /**
    * Only the "registerRequest" command has an effect, storing target as the current request; the
    * target is returned unchanged for every command.
    */
   public Object process(String command, Object target) {
   
      if ((command.equalsIgnoreCase("registerRequest"))) {
         request = (STMRequest)target;
      }
     
      return target; 
   }

   /**
    * Records content for later searches and returns it; the returned value is the content itself
    * unless the Set-Cookie qualifier swaps in the cookies.
    */
   public String processResponseContent(String content) {
   
      lastContent = content;
      
      if (regexpPreparser == null) {
         try {
            // On success the prefix is stripped from regexpExpressionSearch, so later calls and
            // searchOnPattern use the bare regexp. On failure the preparser stays null, so the
            // parse is retried on the next response.
            regexpPreparser = new RegexpPreparser(regexpExpressionSearch);
            regexpExpressionSearch = regexpPreparser.getRegexpExpression();
         } catch (Exception e) {
            debug("Bad expression syntax!!!; no processing of regular expression");
            return lastContent;           
         }            
      }  
      
      // When processing session cookies, lastContent is replaced by session cookies
      if (regexpPreparser.getRegexpQualifier().equalsIgnoreCase("Set-Cookie")) {
         // Needs process("registerRequest", ...) to have run first; the cookie string becomes both
         // the search target for later requests and this method's return value.
         lastContent = request.getSubTransaction().getTransaction().getCookieJar().getCookies();
         debug("processResponseContent: Search field replaced session cookies!!!");
         debug("processResponseContent: Cookies = > "+lastContent);
      }
   
      return lastContent;
   }

   public String processRequestUri(String uri) {
   
      return searchAndReplaceOnPattern(uri, "processRequestUri");
   }

   public String processRequestContent(String content) {
   
      // search & replace in body text
      return searchAndReplaceOnPattern(content,  "processRequestContent");     
   }
   
   public String processHost(String host) {
   
      return searchAndReplaceOnPattern(host, "processHost");   
   }      
   
   /**
    * Each property is applied only when present and a String; others keep their current values.
    * The group numbers go through Integer.parseInt, so non-numeric text throws
    * NumberFormatException.
    */
   public void setConfiguration(ModuleConfiguration configuration) {
   
      super.setConfiguration(configuration);
      
      Object object = null;
   
      if (checkProperty(object=configuration.getProperty("regexpSearch"))) {
         regexpExpressionSearch = (String)object;
      }
      
      if (checkProperty(object=configuration.getProperty("regexpReplace"))) {
         regexpExpressionReplace = (String)object;
      }
      
      if (checkProperty(object=configuration.getProperty("searchGroup"))) {
         searchGroup = Integer.parseInt((String)object);
      }
      
      if (checkProperty(object=configuration.getProperty("replaceGroup"))) {
         replaceGroup = Integer.parseInt((String)object);
      }
      
      if (checkProperty(object=configuration.getProperty("shortCircuit"))) {
         shortCircuit = (String)object;
      }
   
      if (checkProperty(object=configuration.getProperty("stateful"))) {
         // Any value other than "true", ignoring case, turns stateful mode off.
         if (((String)object).equalsIgnoreCase("true")) {
            stateful = true;
         } else {
            stateful= false;
         }
      }
   }
   
   private static final boolean checkProperty(Object object) {
  
      if (object != null && object instanceof String) {
         return true;
      } else {
         return false;
      }
   }
   
   /**
    * Returns the input unchanged when the search misses and nothing is saved, or when the replace
    * pattern doesn't match the input. Both patterns are compiled anew on every call.
    */
   private String searchAndReplaceOnPattern(String inputData, String method) {
   
      String outputData = inputData;
      String localReplacementString = replacementStringState;
      
      debug("\n"+method+": "+"Search&Replace rules:"+"\n"+
                  "Input => "+inputData+"\n"+
                  "Match on input using search pattern => "+regexpExpressionSearch+"\n"+
                  "Match on content using replace pattern => "+regexpExpressionReplace+"\n"+
                  "Substitute search group => "+searchGroup+" with replace group => "+replaceGroup+"\n"+
                  "ShortCircuit flow control => "+shortCircuit);
                    
      // A null input becomes empty; lastContent is checked for null only when the input was
      // non-null.
      if (inputData == null) {
         debug("\n"+method+": Bad input; null string - replacing with empty string");
         inputData = "";
      } else    
      if (lastContent == null) {
         debug("\n"+method+": Bad content; null string - replacing with empty string");
         lastContent = "";
      }  
   
      try
      {
      
          Perl5Matcher searchTowardsContent = new Perl5Matcher();
          Perl5Matcher replaceTowardsInput = new Perl5Matcher();         
          Perl5Matcher replaceTowardsInput2 = new Perl5Matcher();         
       
          // Compilation errors are caught below and logged, leaving the output equal to the input.
          Pattern patternSearch = new Perl5Compiler().compile(regexpExpressionSearch);  
          Pattern patternReplace = new Perl5Compiler().compile(regexpExpressionReplace);  
       
          PatternMatcherInput patternInputContent = new PatternMatcherInput(lastContent);
          PatternMatcherInput patternInputInput = new PatternMatcherInput(inputData);
          
          // Example: with lastContent "token=XY7 ok", search "token=(\w+)" and search group 1, the
          // capture is "XY7", which then replaces the replace group's text in the input.
          if (searchTowardsContent.contains(patternInputContent, patternSearch)) {               
             
             // Get a fully described match  
             // Note: groups are numbered by appearance of opening parentheses from left-to-right.
             // Group 0 is always the entire match.  

             MatchResult result = searchTowardsContent.getMatch();             
   
             String searchGroupDynamicInfo = result.group(searchGroup);

             debug(method+": "+"Search group #"+searchGroup+" dynamic info => "+searchGroupDynamicInfo);
            	           
             // An empty capture doesn't clear the saved value, so a previously saved replacement
             // is still applied below.
             if (!searchGroupDynamicInfo.equals("")) {
              
                localReplacementString = searchGroupDynamicInfo;
    
                debug(method+": "+"Replacement string found => "+localReplacementString);
                
                if (stateful) {
                   debug(method+": "+"Saving replacement string for future reference => "+localReplacementString);
                   replacementStringState = localReplacementString;
                }
             }

             // Only the first match of the replace pattern in the input is rewritten.
             if (!localReplacementString.equals("") && replaceTowardsInput.contains(patternInputInput, patternReplace)) 
             {
                result = replaceTowardsInput.getMatch();
                
                String replaceGroupDynamicInfo = result.group(replaceGroup);
   
                debug(method+": "+"Replace group #"+replaceGroup+" dynamic info => "+replaceGroupDynamicInfo);
                          
                // The replace group's text is substituted at its matched position in the input
                // with the replacement string. With replace pattern "sid=(\w+)", group 1 and input
                // "x?sid=abc", the text "abc" is replaced.
                outputData = inputData.substring(0, result.beginOffset(replaceGroup)) + localReplacementString + inputData.substring(result.endOffset(replaceGroup));
             }
          } else
          if (stateful) {  
             // The search missed; in stateful mode the value saved by an earlier match is applied
             // to the input, and with none saved the input passes through.
             if (localReplacementString.equals("")) {
                debug(method+": "+"Using original input => "+inputData);
             } else {
                debug(method+": "+"Using previously saved replacement string: "+localReplacementString);
             
                if (replaceTowardsInput.contains(patternInputInput, patternReplace)) {
                   MatchResult result = replaceTowardsInput.getMatch();
                   
                   String replaceGroupDynamicInfo = result.group(replaceGroup);
   
                   debug(method+": "+"Replace group #"+replaceGroup+" dynamic info => "+replaceGroupDynamicInfo);
                          
                   // Same splice as the matched branch, using the replace group's offsets within
                   // the input.
                   outputData = inputData.substring(0, result.beginOffset(replaceGroup)) + localReplacementString + inputData.substring(result.endOffset(replaceGroup));
                   
                }
             }   
          }  
       } catch (MalformedPatternException mpe) {
         // After a logged error outputData still holds the original input, since it is assigned
         // only as the last step of a successful replacement.
         exception(mpe, method+": MalformedPatternException");
                       
       } catch (Exception e) {  
         exception(e, method+": Exception");                       
      }              
             
      debug(method+": Output Data => "+outputData);
                
      // The comparison only chooses the debug message; it doesn't affect the result.
      if (inputData.equals(outputData)) {
         debug("NO CHANGE from input processing");            
      } else {
         debug("Processing CHANGED input!!!");
      }
      debug("****************************************************************************");
   
      return outputData;
   }   
   
   /**
    * Returns the search group's text from lastContent, or the input unchanged when the pattern
    * doesn't match; unlike searchAndReplaceOnPattern it neither reads nor saves
    * replacementStringState. It uses regexpExpressionSearch as it currently stands, so a
    * HeaderField$ prefix remains until processResponseContent has built the preparser.
    */
   public String searchOnPattern(String inputData, String method) {
      
      String outputData = inputData;
      
      debug("\n"+method+": "+"Search rules:"+"\n"+
                  "Input => "+inputData+"\n"+
                  "Match on input using search pattern  => "+regexpExpressionSearch+" and search group => "+searchGroup+"\n"+
                  "ShortCircuit flow control => "+shortCircuit);
                  
      try
      {      
          Perl5Matcher searchTowardsContent = new Perl5Matcher();        
          Pattern patternSearch = new Perl5Compiler().compile(regexpExpressionSearch);  
          
          if (searchTowardsContent.contains(new PatternMatcherInput(lastContent), patternSearch)) {               
             // Get a fully described match  
             // Note: groups are numbered by appearance of opening parentheses from left-to-right.
             // Group 0 is always the entire match.  
             MatchResult mr = searchTowardsContent.getMatch();             
             outputData = mr.group(searchGroup);
             debug(method+": "+"Search group dynamic info => "+mr+"\n"+"Dynamic info for search group => "+outputData);
          }         
      } catch (MalformedPatternException mpe) {
         exception(mpe, method+": MalformedPatternException => ");
                       
      } catch (Exception e) {  
         exception(e, method+": Exception => ");                             
      }              
             
      debug(method+": Output Data => "+outputData);
                
      if (inputData.equals(outputData)) {
         debug("NO CHANGE from input processing");            
      } else {
         debug("Processing CHANGED input!!!");
      }
      debug("****************************************************************************");
   
      return outputData;
   }

}
