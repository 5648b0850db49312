// Stand-in for com.tencent.wcdb.winq.Expression: a condition on one column, compared with one value.
package com.tencent.wcdb.winq

class Expression internal constructor(val column: String, val operator: String, val value: String)
