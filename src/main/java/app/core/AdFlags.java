/*
 * Holds four ad flag definitions, each keyed by a string with a default: both red-button flags
 * default to false and the other two to true.
 */
package app.core;

public final class AdFlags {
   public static final FlagDefinition adapterInitRedButton = FlagDefinition.define("gads:adapter_initialization:red_button", false);
   public static final FlagDefinition failInvalidAdSize = FlagDefinition.define("gads:adaptive_banner:fail_invalid_ad_size", true);
   public static final FlagDefinition useDynamicModule = FlagDefinition.define("gads:sdk_use_dynamic_module", true);
   public static final FlagDefinition signalRedButton = FlagDefinition.define("gads:signal_adapters:red_button", false);
}
