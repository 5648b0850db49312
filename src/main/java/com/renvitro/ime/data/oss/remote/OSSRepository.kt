/*
 * Marker alias over OSSRemoteDataSource, adding no members of its own.
 */
package com.renvitro.ime.data.oss.remote

internal interface OSSRepository : OSSRemoteDataSource
