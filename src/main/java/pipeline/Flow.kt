/*
 * Declares one suspending method that takes a streams.Flow collector.
 */
package pipeline

interface Flow {
    suspend fun collectFlow(collector: streams.Flow)
}
