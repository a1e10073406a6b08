package app.core

import androidx.lifecycle.ViewModel

/** The balance view's model, one per screen. */
class PayBalanceViewModel : ViewModel()
