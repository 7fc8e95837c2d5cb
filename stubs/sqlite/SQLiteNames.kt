package sqlite

// androidx.sqlite's SQLiteConnection and SQLiteStatement under the names the code uses.

typealias SQLiteConnection = androidx.sqlite.SQLiteConnection

typealias SQLiteStatement = androidx.sqlite.SQLiteStatement

typealias SqlConnection = androidx.sqlite.SQLiteConnection

typealias SqlStatement = androidx.sqlite.SQLiteStatement
