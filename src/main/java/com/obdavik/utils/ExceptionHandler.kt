/*
 * On an uncaught exception, prints the stack trace to stderr and opens MainActivity with the trace
 * under CRASH_REPORT. It then ends the process.
 */
package com.obdavik.utils

import android.content.Context
import android.content.Intent
import com.obdavik.ui.MainActivity
import java.io.PrintWriter
import java.io.StringWriter

class ExceptionHandler(private val myContext: Context) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, exception: Throwable) {
        val stackTrace = StringWriter()
        exception.printStackTrace(PrintWriter(stackTrace))
        System.err.println(stackTrace)
        // Relaunch MainActivity with the stack trace, then kill this process
        var intent = Intent(myContext, MainActivity::class.java)
        intent.putExtra(CRASH_REPORT, stackTrace.toString())
        // CLEAR_TOP removes any activities above an existing MainActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
         myContext.startActivity(intent)
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(10)
    }

    companion object {
        /**
         * Extra key under which the stack trace text is passed to MainActivity.
         */
        const val CRASH_REPORT = "crashReport"
    }
}
