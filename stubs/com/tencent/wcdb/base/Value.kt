// Stand-in for com.tencent.wcdb.base.Value: one cell of a result row.
package com.tencent.wcdb.base

class Value(val text: String?)
