/*
 * Runs queued dialog jobs one after another: process starts the first job, and each job's doNext
 * marks it complete and has the chain invoke the next job. After the last job the index returns to
 * -1, so process can start the queue over.
 */
package com.renvitro.ime.common

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 对话框协助类，负责控制复杂的多重弹窗逻辑
 */
class DialogChain {

    companion object {
        const val TAG = "DialogChain"
        const val DEFAULT_INDEX = -1
    }

    private val jobList = ArrayList<Job<*>>()

    private var currentIndex = DEFAULT_INDEX

    fun addJob(job: Job<*>) {
        jobList.add(job)
    }

    fun process() {
        // A job that has started but not finished blocks a new start, so the chain never runs two
        // dialogs at once.
        if (currentIndex != DEFAULT_INDEX && !jobList[currentIndex].isComplete) {
            return
        }
        if (jobList.isEmpty()) {
            return
        }
        currentIndex = 0
        jobList[currentIndex].invoke(this)
    }

    fun doNext() {
        // With three jobs, index 2 moves to 3, which is not below 3, so the index resets to -1.
        if (++currentIndex < jobList.size) {
            jobList[currentIndex].invoke(this)
        } else {
            currentIndex = DEFAULT_INDEX
        }
    }

    fun clear() {
        jobList.clear()
        currentIndex = DEFAULT_INDEX
    }

    abstract class Job<T> {
        private lateinit var dialogChain: DialogChain

        var isComplete: Boolean = false
            get() = field
            set(value) {
                field = value
            }

        private val stateFlow by lazy(LazyThreadSafetyMode.NONE) {
            MutableStateFlow<T?>(null)
        }

        abstract fun doJob()

        /**
         * The chain must be bound here before doNext is called, because reading the lateinit field
         * before then throws.
         */
        fun invoke(chain: DialogChain) {
            this.dialogChain = chain
            doJob()
        }

        fun doNext() {
            isComplete = true
            dialogChain.doNext()
        }

        fun setState(state: T) {
            stateFlow.tryEmit(state)
        }

        fun observerState(
            scope: CoroutineScope,
            block: (job: Job<T>, state: T) -> Unit
        ) {
            stateFlow.filterNotNull().onEach {
                block.invoke(this, it)
            }.launchIn(scope)
        }

    }


}
