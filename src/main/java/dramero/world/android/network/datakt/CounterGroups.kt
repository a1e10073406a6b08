package dramero.world.android.network.datakt

// The counter groups that an Envelope's "counters" may carry (see Counter). Nothing in the app
// reads their contents, so they hold none.

class CounterConversations

class CounterMessages

class CounterLikeLimit

class CounterSuperlikeAndUndoLimit

class CounterBoostLimit
