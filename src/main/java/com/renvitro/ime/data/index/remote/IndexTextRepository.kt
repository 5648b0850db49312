/*
 * Adds no members to IndexRemoteDataSource and only gives it a second type name.
 */
package com.renvitro.ime.data.index.remote

interface IndexTextRepository : IndexRemoteDataSource
