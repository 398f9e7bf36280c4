package app.common.usecase

import usecase.UseCase

/**
 * A use case that takes no parameters.
 */
abstract class UnitUseCase : UseCase<Unit, Unit>() {

    suspend operator fun invoke() = invoke(Unit)
}
