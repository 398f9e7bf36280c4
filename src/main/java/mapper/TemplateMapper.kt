/*
 * Copies game templates field by field between the domain model and the database entity, and turns
 * player entities into players through EntityMapper.
 */
package mapper

import app.mapper.EntityMapper
import cz.dorlevik.scorecounter.data.source.local.database.entity.PlayerEntity
import cz.dorlevik.scorecounter.data.source.local.database.entity.TemplateGameEntity
import cz.dorlevik.scorecounter.domain.model.GameTemplate

/**
 * The arguments are positional, so both constructors must keep this same field order.
 */
fun GameTemplate.toEntity() = TemplateGameEntity(id, title, winningScore, roundCount, createdDate, lastUpdate,
    hasReverseScore, showInterimResults, showRoundNumbers, usedTimes)

fun TemplateGameEntity.toTemplate() = GameTemplate(id, title, winningScore, roundCount, createdDate, lastUpdate,
    hasReverseScore, showInterimResults, showRoundNumbers, usedTimes)

fun PlayerEntity.toPlayer() = EntityMapper.toPlayer(this)
