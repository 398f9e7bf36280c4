/*
 * Converts rows to models and back by passing every field to the constructor by position. Game and
 * entity state enums must share constant names, or valueOf throws.
 */
package app.mapper

import app.entity.PremiumEntity
import cz.dorlevik.scorecounter.data.source.local.database.entity.GameEntity
import cz.dorlevik.scorecounter.data.source.local.database.entity.PlayerEntity
import cz.dorlevik.scorecounter.data.source.local.database.entity.TurnEntity
import cz.dorlevik.scorecounter.domain.model.Game
import cz.dorlevik.scorecounter.domain.model.Player
import cz.dorlevik.scorecounter.domain.model.Turn
import cz.dorlevik.scorecounter.domain.model.billing.AppPurchase
import cz.dorlevik.scorecounter.domain.model.billing.CachedPurchase
import cz.dorlevik.scorecounter.domain.model.billing.PremiumApp

/**
 * Maps the stored rows to the domain models and back; states are matched by name.
 */
object EntityMapper {
    /**
     * Arguments are positional, so their order must match the Game constructor; a state name
     * missing from Game.State throws IllegalArgumentException.
     */
    fun toGame(entity: GameEntity) = Game(entity.id, entity.title, Game.State.valueOf(entity.state.name),
        entity.status, entity.winningScore, entity.roundCount, entity.createdDate, entity.lastUpdate,
        entity.hasReverseScore, entity.showInterimResults, entity.showRoundNumbers)

    /**
     * The reverse of toGame, with the same field order; a name missing from GameEntity.GameState
     * throws.
     */
    fun toEntity(game: Game) = GameEntity(game.id, game.title, GameEntity.GameState.valueOf(game.state.name),
        game.status, game.winningScore, game.roundCount, game.createdDate, game.lastUpdate,
        game.hasReverseScore, game.showInterimResults, game.showRoundNumbers)

    /**
     * Copies all four fields unchanged, id included.
     */
    fun toPlayer(entity: PlayerEntity) = Player(entity.id, entity.name, entity.colorResource, entity.visible)

    fun toPlayerEntity(player: Player) = PlayerEntity(player.id, player.name, player.colorResource, player.visible)

    /**
     * The score stays nullable here, as it is for unscored turns.
     */
    fun toTurn(entity: TurnEntity) = Turn(entity.id, entity.order, entity.gameId, entity.playerId, entity.score)

    fun toTurnEntity(turn: Turn) = TurnEntity(turn.id, turn.order, turn.gameId, turn.playerId, turn.score)

    /**
     * Keeps only the entitlement flag; the row's fixed id is dropped.
     */
    fun toPremiumApp(entity: PremiumEntity) = PremiumApp(entity.entitled)

    /**
     * Returns the purchase the row wraps, with no copy made here.
     */
    fun toAppPurchase(purchase: CachedPurchase): AppPurchase = purchase.data
}
