package usecase

/**
 * Base of the app's use cases. Callers enter through run, invoke or execute; a use case overrides
 * whichever step it implements, and each step hands on to the next one by default.
 */
abstract class UseCase<P, R> {

    suspend fun run(params: P): R = invoke(params)

    open suspend operator fun invoke(params: P): R = execute(params)

    open suspend fun execute(params: P): R = doExecute(params)

    protected open suspend fun doExecute(params: P): R = evaluate(params)

    protected open suspend fun evaluate(params: P): R =
        throw UnsupportedOperationException("${javaClass.simpleName} implements no step")
}
