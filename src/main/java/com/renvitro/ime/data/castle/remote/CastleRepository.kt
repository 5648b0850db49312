package com.renvitro.ime.data.castle.remote

/**
 * 城堡仓库
 */
interface CastleRepository : CastleRemoteDataSource
