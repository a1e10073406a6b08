/*
 * Declares the contract for intercepting calls that create thread pools, coroutine dispatchers or
 * RxJava schedulers, together with string keys naming those target methods. Each key is the JVM
 * internal class name (slash-separated), a '#', then the method name and its full JVM descriptor,
 * so it only equals a callee string built in exactly that form. shouldHook receives the caller and
 * callee identity without arguments, while hook receives the same identity plus the call's
 * arguments and returns a value of the type T chosen at the call. Each nested object's All set
 * gathers its keys for a single membership check.
 */
package com.mm.rifle.hooks.threadguard

/**
 * The interface to hook a `callee` of the `caller`.
 */
interface ThreadGuardHook {

    /**
     * Hooks the calling of the `callee`.
     */
    fun <T> hook(
        caller: String,
        callee: String,
        calleeClassName: String,
        calleeMethodName: String,
        calleeDescriptor: String,
        vararg args: Any?,
    ): T

    /**
     * Whether should hook the callee.
     */
    fun shouldHook(
        caller: String,
        callee: String,
        calleeClassName: String,
        calleeMethodName: String,
        calleeDescriptor: String,
    ): Boolean

    /**
     * Groups the known callee keys by library; because the descriptor is part of every key, each
     * overload of a method is a separate key.
     */
    interface Callee {
        // Example
        // callee: "java/util/concurrent/Executors#newWorkStealingPool()Ljava/util/concurrent/ExecutorService;"

        object Executors {

            /**
             * Key for the no-argument overload; the empty '()' parameter list is what tells it
             * apart from NewCachedThreadPool2.
             */
            val NewCachedThreadPool =
                "java/util/concurrent/Executors#newCachedThreadPool()Ljava/util/concurrent/ExecutorService;"
            /**
             * The '2' variants are the overloads with an extra parameter: a ThreadFactory, or for
             * NewWorkStealingPool2 an int parallelism.
             */
            val NewCachedThreadPool2 =
                "java/util/concurrent/Executors#newCachedThreadPool(Ljava/util/concurrent/ThreadFactory;)Ljava/util/concurrent/ExecutorService;"
            val NewFixedThreadPool =
                "java/util/concurrent/Executors#newFixedThreadPool(I)Ljava/util/concurrent/ExecutorService;"
            val NewFixedThreadPool2 =
                "java/util/concurrent/Executors#newFixedThreadPool(ILjava/util/concurrent/ThreadFactory;)Ljava/util/concurrent/ExecutorService;"
            /**
             * The return type is part of the key too, here ScheduledExecutorService rather than
             * ExecutorService.
             */
            val NewScheduledThreadPool =
                "java/util/concurrent/Executors#newScheduledThreadPool(I)Ljava/util/concurrent/ScheduledExecutorService;"
            val NewScheduledThreadPool2 =
                "java/util/concurrent/Executors#newScheduledThreadPool(ILjava/util/concurrent/ThreadFactory;)Ljava/util/concurrent/ScheduledExecutorService;"
            val NewSingleThreadExecutor =
                "java/util/concurrent/Executors#newSingleThreadExecutor()Ljava/util/concurrent/ExecutorService;"
            val NewSingleThreadExecutor2 =
                "java/util/concurrent/Executors#newSingleThreadExecutor(Ljava/util/concurrent/ThreadFactory;)Ljava/util/concurrent/ExecutorService;"
            val NewSingleThreadScheduledExecutor =
                "java/util/concurrent/Executors#newSingleThreadScheduledExecutor()Ljava/util/concurrent/ScheduledExecutorService;"
            val NewSingleThreadScheduledExecutor2 =
                "java/util/concurrent/Executors#newSingleThreadScheduledExecutor(Ljava/util/concurrent/ThreadFactory;)Ljava/util/concurrent/ScheduledExecutorService;"
            val NewWorkStealingPool =
                "java/util/concurrent/Executors#newWorkStealingPool()Ljava/util/concurrent/ExecutorService;"
            val NewWorkStealingPool2 =
                "java/util/concurrent/Executors#newWorkStealingPool(I)Ljava/util/concurrent/ExecutorService;"

            /**
             * Holds all twelve Executors keys, letting a caller test any Executors factory with
             * one contains lookup.
             */
            val All = setOf(
                NewCachedThreadPool,
                NewCachedThreadPool2,
                NewFixedThreadPool,
                NewFixedThreadPool2,
                NewScheduledThreadPool,
                NewScheduledThreadPool2,
                NewSingleThreadExecutor,
                NewSingleThreadExecutor2,
                NewSingleThreadScheduledExecutor,
                NewSingleThreadScheduledExecutor2,
                NewWorkStealingPool,
                NewWorkStealingPool2,
            )
        }

        object CoroutineDispatchers {

            /**
             * Reading the Kotlin property Dispatchers.Default compiles to a call of its getter
             * getDefault, which is why the key names a get method.
             */
            val Default =
                "kotlinx/coroutines/Dispatchers#getDefault()Lkotlinx/coroutines/CoroutineDispatcher;"
            val IO =
                "kotlinx/coroutines/Dispatchers#getIO()Lkotlinx/coroutines/CoroutineDispatcher;"

            /**
             * Lists only the IO and Default dispatchers.
             */
            val All = setOf(
                IO, Default
            )
        }

        object Coroutine {
            /**
             * Top-level functions from ThreadPoolDispatcher.kt compile into the class
             * ThreadPoolDispatcherKt, so the key uses that class name.
             */
            val NewSingleThreadContext =
                "kotlinx/coroutines/ThreadPoolDispatcherKt#newSingleThreadContext(Ljava/lang/String;)Lkotlinx/coroutines/ExecutorCoroutineDispatcher;"
            /**
             * In the descriptor, 'I' is the thread count and the String is the name passed with
             * it.
             */
            val NewFixedThreadPoolContext =
                "kotlinx/coroutines/ThreadPoolDispatcherKt#newFixedThreadPoolContext(ILjava/lang/String;)Lkotlinx/coroutines/ExecutorCoroutineDispatcher;"

            val All = setOf(NewSingleThreadContext, NewFixedThreadPoolContext)
        }

        object RxJavaSchedulers {
            /**
             * These keys use the io.reactivex package, so scheduler classes under another package
             * name do not match them.
             */
            val Computation =
                "io/reactivex/schedulers/Schedulers#computation()Lio/reactivex/Scheduler;"
            val Io =
                "io/reactivex/schedulers/Schedulers#io()Lio/reactivex/Scheduler;"
            val NewThread =
                "io/reactivex/schedulers/Schedulers#newThread()Lio/reactivex/Scheduler;"
            val Single =
                "io/reactivex/schedulers/Schedulers#single()Lio/reactivex/Scheduler;"

            val All = setOf(Computation, Io, NewThread, Single)
        }

        object RxJavaPlugins {
            /**
             * Each RxJavaPlugins factory takes a ThreadFactory, so these keys cover scheduler
             * creation that supplies its own thread factory, apart from the Schedulers accessors
             * above.
             */
            val CreateComputationScheduler =
                "io/reactivex/plugins/RxJavaPlugins#createComputationScheduler(Ljava/util/concurrent/ThreadFactory;)Lio/reactivex/Scheduler;"
            val CreateIoScheduler =
                "io/reactivex/plugins/RxJavaPlugins#createIoScheduler(Ljava/util/concurrent/ThreadFactory;)Lio/reactivex/Scheduler;"
            val CreateNewThreadScheduler =
                "io/reactivex/plugins/RxJavaPlugins#createNewThreadScheduler(Ljava/util/concurrent/ThreadFactory;)Lio/reactivex/Scheduler;"
            val CreateSingleScheduler =
                "io/reactivex/plugins/RxJavaPlugins#createSingleScheduler(Ljava/util/concurrent/ThreadFactory;)Lio/reactivex/Scheduler;"

            /**
             * Gathers the four plugin factory keys for one membership check.
             */
            val All = setOf(
                CreateComputationScheduler,
                CreateIoScheduler,
                CreateNewThreadScheduler,
                CreateSingleScheduler
            )
        }
    }
}
