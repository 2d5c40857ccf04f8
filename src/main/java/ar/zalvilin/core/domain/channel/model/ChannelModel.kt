package ar.zalvilin.core.domain.channel.model

/** The channel under the name the TV guide's channel loader gives it. */
typealias ChannelModel = unnamed.Channel
