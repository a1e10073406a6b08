package dramero.world.android.network.datakt

/**
 * The IM settings that /v1/im/registerIM may hand back beside the token (RegisterInfo). Nothing
 * in the app reads them.
 */
class MMIMConfig
