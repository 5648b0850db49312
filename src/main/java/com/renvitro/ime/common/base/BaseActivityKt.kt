package com.renvitro.ime.common.base
