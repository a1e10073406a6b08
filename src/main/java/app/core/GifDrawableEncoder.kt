package app.core

/**
 * AppState's bonus repository: AppState makes it with itself at start-up and keeps no other
 * state in it. The encoder and the other internals that shared this class stand in
 * GifDrawableEncoderInternals.
 */
class GifDrawableEncoder(repo: AppState)
