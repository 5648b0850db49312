package com.renvitro.ime.data.persistent.proto
