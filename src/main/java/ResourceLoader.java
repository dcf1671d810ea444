/*
 * Loads one binary resource chosen from MenuOptions.entries into a list of ItemGroup objects.
 * loadResource checks the index, builds a classpath path from the entry's file name and reads the
 * stream with BinaryReader in a fixed field order. Each group's button lists decide how many names
 * each layout reads, and ItemFilter turns the layouts into the group's visible items. Results land
 * in the public fields entries, resourceName and version, which callers read after the call; any
 * failure is logged, and entries keeps whatever was parsed up to that point.
 */
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceLoader {

   public ArrayList<ItemGroup> entries;
   public String resourceName;
   public int version;
   /**
    * Strings for console output and the resource path, decoded once in the static block below and
    * picked by position.
    */
   private static final String[] messages;

   static {
      String[] encoded = new String[]{"\177\031V\013", "~\036U\026_$\006G@", "\035\023M\000E%\001\024\016F0\033X\016R=\027\016O", "\035\023M\000E%R]\001T4\012\024\000E%R[\011\020#\023Z\010UkR"};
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
               key = 81;
               break;
            case 1:
               key = 114;
               break;
            case 2:
               key = 52;
               break;
            case 3:
               key = 111;
               break;
            default:
               key = 48;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   public void loadResource(int index) {
      // Outside debug mode, an out-of-range index is reported and replaced by 0, so index 7 with
      // four entries loads entry 0. In debug mode no check is made, and a bad index throws inside
      // the try and is only logged.
      if (!Main.debugMode && (index < 0 || index > MenuOptions.entries.length - 1)) {
         System.out.println(messages[3] + index);
         System.out.println(messages[2] + MenuOptions.entries.length);
         index = 0;
      }

      InputStream stream = null;

      try {
         MenuEntry menuEntry = MenuOptions.entries[index];
         this.resourceName = menuEntry.name;
         // The path puts the entry's file name between two table strings, and getResourceAsStream
         // resolves it relative to this class.
         String path = messages[1] + menuEntry.fileName + messages[0];
         stream = this.getClass().getResourceAsStream(path);
         BinaryReader reader = new BinaryReader(stream);
         // entries is replaced before any group is read, so an error partway through leaves a
         // partly filled list and not the previous one.
         this.entries = new ArrayList<>();
         int format = reader.readCount();
         // In debug mode only the leading format value is read and entries stays empty.
         if (Main.debugMode) {
            return;
         }

         // Only format 1 is parsed; any other value leaves entries empty and version unchanged.
         if (format == 1) {
            this.version = reader.readValue();
            int count = reader.readCount();
            reader.skipEntry();

            for (int i = 0; i < count; ++i) {
               ItemGroup groupItem = new ItemGroup();
               groupItem.id = reader.readCount();
               // The button list count is one byte masked to 0 to 255; layoutCount, read next,
               // sets how many layout records follow the id list.
               int groupCount = reader.readByte() & 255;
               int layoutCount = reader.readCount();
               groupItem.layouts = new ArrayList<>(groupCount);
               if (Main.debugMode) {
                  return;
               }

               for (int g = 0; g < groupCount; ++g) {
                  int size = reader.readCount();
                  ArrayList<KeyButton> list = new ArrayList<>(size);

                  for (int j = 0; j < size; ++j) {
                     // Java evaluates arguments left to right, so each KeyButton takes readValue
                     // first and readCount second, in stream order.
                     list.add(new KeyButton(reader.readValue(), reader.readCount()));
                  }

                  groupItem.layouts.add(list);
               }

               ItemFilter itemFilter = new ItemFilter();
               int idCount = reader.readCount();
               itemFilter.ids = new ArrayList<>(idCount);

               for (int n = 0; n < idCount; ++n) {
                  // Each id is a single byte masked to the range 0 to 255.
                  itemFilter.ids.add(reader.readByte() & 255);
               }

               itemFilter.items = new ArrayList<>(layoutCount);

               for (int n = 0; n < layoutCount; ++n) {
                  ItemLayout itemLayout = new ItemLayout(reader.readByte() & 255);
                  // The byte after the layout value is read and discarded so the following name
                  // reads stay aligned.
                  reader.readByte();
                  // Every layout gets one row per button list, and each row reads one name per
                  // button with a nonzero code; with lists {3, 0} and {5}, each layout reads two
                  // names and gets two rows of one item each.
                  Iterator<ArrayList<KeyButton>> layoutIterator = groupItem.layouts.iterator();

                  while (layoutIterator.hasNext()) {
                     ArrayList<KeyButton> buttons = layoutIterator.next();
                     ArrayList<Item> rowItems = new ArrayList<>();
                     Iterator<KeyButton> buttonIterator = buttons.iterator();

                     while (buttonIterator.hasNext()) {
                        KeyButton keyButton = buttonIterator.next();
                        int code = keyButton.getCode();
                        // buttons with code 0 carry no item entry
                        if (code != 0) {
                           Item item = new Item();
                           // Each name's length comes from the readCount made just before the
                           // text.
                           item.name = reader.readText(reader.readCount());
                           rowItems.add(item);
                        }
                     }

                     itemLayout.rows.add(rowItems);
                  }

                  itemFilter.items.add(itemLayout);
               }

               // visibleItems is whatever ItemFilter returns for the ids and layouts gathered
               // above, and the group is added only after all its fields are read.
               groupItem.visibleItems = itemFilter.filterItems();
               this.entries.add(groupItem);
            }
         }
      } catch (FileNotFoundException e) {
         Logger.getLogger(ResourceLoader.class.getName()).log(Level.SEVERE, null, e);
      } catch (IOException e) {
         Logger.getLogger(ResourceLoader.class.getName()).log(Level.SEVERE, null, e);
      } catch (Exception e) {
         Logger.getLogger(ResourceLoader.class.getName()).log(Level.SEVERE, null, e);
      } finally {
         // The stream is closed whether parsing finished, returned early in debug mode or failed,
         // and an error while closing is logged as well.
         try {
            if (stream != null) {
               stream.close();
            }
         } catch (IOException e) {
            Logger.getLogger(ResourceLoader.class.getName()).log(Level.SEVERE, null, e);
         }
      }
   }
}
