/*
 * Registry of extensions backed by a map. EMPTY holds an immutable empty map, and defaultInstance
 * builds a shared registry lazily from ExtensionRegistryFactory.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry {
   public final Map extensions;
   /**
    * Volatile so that the unlocked first read in defaultInstance sees a fully built registry.
    */
   public static volatile ExtensionRegistry defaultInstance;
   public static final ExtensionRegistry EMPTY = new ExtensionRegistry(true);

   public ExtensionRegistry() {
      this.extensions = new HashMap();
   }

   /**
    * The flag is ignored; every call installs the immutable empty map.
    */
   public ExtensionRegistry(boolean empty) {
      super();
      this.extensions = Collections.emptyMap();
   }

   public static ExtensionRegistry defaultInstance() {
      Class lock = ExtensionRegistry.class;
      if(ExtensionRegistry.defaultInstance != null) {
         return ExtensionRegistry.defaultInstance;
      } else {
         synchronized(lock) {
            // Checking again under the class lock means the factory runs only once, even when
            // threads race past the first check.
            if(ExtensionRegistry.defaultInstance != null) {
               return ExtensionRegistry.defaultInstance;
            } else {
               ExtensionRegistry.defaultInstance = ExtensionRegistryFactory.create();
               return ExtensionRegistry.defaultInstance;
            }
         }
      }
   }
}
