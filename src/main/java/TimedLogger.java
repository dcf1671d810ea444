/**
 * start logs the first table message at level 6 through ErrorReporter and then calls run. When
 * BuildFlags.mode is 0, run lets its body execute only once per instance: a repeat call logs the
 * third message and returns, while the first call sets started and calls the empty init. In any
 * other mode the started flag is neither read nor set. Each path that does not return early ends
 * by logging the second message. The setters only replace the stored flags and the ValueHolder
 * built from the given string.
 */
public class TimedLogger extends BaseModule {
   private boolean started = false;
   private boolean loggingEnabled = false;
   private boolean traceEnabled = false;
   private ValueHolder buffer = new ValueHolder();
   private static final String[] messages;

   static {
      String[] encoded = new String[]{"7\003Etb\011LQgf\011\030K}`", "7\003Etb\011LPfi\025\005Lt", "7\003Etb\011LC\177u\036\015Fj'\010\030Cas\036\010"};
      messages = new String[encoded.length];
      for (int i = 0; i < encoded.length; ++i) {
         messages[i] = decode(encoded[i]);
      }
   }

   // XORs each character with a five-value repeating key
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; ++i) {
         int key;
         switch (i % 5) {
            case 0:
               key = 123;
               break;
            case 1:
               key = 108;
               break;
            case 2:
               key = 34;
               break;
            case 3:
               key = 19;
               break;
            default:
               key = 7;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   private void init() {
   }

   private void logShutdown() {
      ErrorReporter.log(6, messages[1]);
   }

   private void run() {
      if (BuildFlags.mode == 0) {
         if (this.started) {
            ErrorReporter.log(6, messages[2]);
            return;
         }

         this.started = true;
         this.init();
      }

      this.logShutdown();
   }

   public void setLoggingEnabled(boolean enabled) {
      this.loggingEnabled = enabled;
   }

   public void setTraceEnabled(boolean enabled) {
      this.traceEnabled = enabled;
   }

   public void start() {
      ErrorReporter.log(6, messages[0]);
      this.run();
   }

   public void setBuffer(String value) {
      this.buffer = new ValueHolder(value);
   }
}
