package com.renvitro.ime.persistent.proto
