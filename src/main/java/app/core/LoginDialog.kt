package app.core

/**
 * The sign-in sheet that a guest sees before paying: the same sheet as before UGC, RegisterDialog.
 */
typealias LoginDialog = RegisterDialog
