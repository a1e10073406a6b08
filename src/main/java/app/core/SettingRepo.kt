package app.core

/**
 * Made once per session by AppState.initialize. The constructor argument is a plain parameter, so
 * it is not kept.
 */
class SettingRepo(repo: AppState)
