package me.draviza.latergramme.mvvm.onboard

/**
 * On a device Retrofit hands the answers of enqueued calls to the main thread (it tells Android
 * by the VM's name); on the JVM it runs them on OkHttp's threads, where the app's LiveData refuses
 * them. Loads Retrofit's platform as a device would, before the program starts.
 */
fun retrofitCallbacksOnMainThread() {
    val vm = System.getProperty("java.vm.name")
    System.setProperty("java.vm.name", "Dalvik")
    try {
        Class.forName("retrofit2.Platform", true, Thread.currentThread().contextClassLoader)
    } finally {
        System.setProperty("java.vm.name", vm)
    }
}
