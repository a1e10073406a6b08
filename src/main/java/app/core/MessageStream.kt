package app.core

import rx.Observable
import rx.subjects.PublishSubject

/**
 * The stream of push messages that reach the app, from FCM or pulled from the server.
 */
class MessageStream {
    private val subject = PublishSubject.create<PushMessage>().toSerialized()

    fun messages(): Observable<PushMessage> = subject

    fun dispatch(message: PushMessage) {
        subject.onNext(message)
    }
}
