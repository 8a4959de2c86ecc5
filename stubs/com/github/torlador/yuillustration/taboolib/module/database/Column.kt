// Stand-in for TabooLib (relocated): module.database column builders, SQL (MySQL) and SQLite, their types and options.
package com.github.torlador.yuillustration.taboolib.module.database

enum class ColumnTypeSQL { INT, VARCHAR, BOOL, BOOLEAN }

enum class ColumnTypeSQLite { INTEGER, TEXT }

enum class ColumnOptionSQL(internal val query: String) { PRIMARY_KEY("PRIMARY KEY"), AUTO_INCREMENT("AUTO_INCREMENT"), NOTNULL("NOT NULL") }

enum class ColumnOptionSQLite(internal val query: String) { PRIMARY_KEY("PRIMARY KEY"), AUTOINCREMENT("AUTOINCREMENT"), NOTNULL("NOT NULL") }

/** A column of either kind: its definition in CREATE TABLE, after its name. */
abstract class ColumnBuilder {

    internal var definition = ""

    protected fun define(type: String, length: Int, options: List<String>) {
        definition = (listOf(if (length > 0) "$type($length)" else type) + options).joinToString(" ")
    }
}

class SQL : ColumnBuilder() {

    fun type(type: ColumnTypeSQL, length: Int = 0, options: ColumnSQL.() -> Unit = {}) =
        define(type.name, length, ColumnSQL().apply(options).list.map { it.query })

    /** An auto-increment primary key. */
    fun id() = type(ColumnTypeSQL.INT) { options(ColumnOptionSQL.PRIMARY_KEY, ColumnOptionSQL.AUTO_INCREMENT) }
}

class SQLite : ColumnBuilder() {

    fun type(type: ColumnTypeSQLite, length: Int = 0, options: ColumnSQLite.() -> Unit = {}) =
        define(type.name, length, ColumnSQLite().apply(options).list.map { it.query })

    /** An auto-increment primary key. */
    fun id() = type(ColumnTypeSQLite.INTEGER) { options(ColumnOptionSQLite.PRIMARY_KEY, ColumnOptionSQLite.AUTOINCREMENT) }
}

class ColumnSQL {

    internal val list = mutableListOf<ColumnOptionSQL>()

    fun options(vararg options: ColumnOptionSQL) {
        list += options
    }
}

class ColumnSQLite {

    internal val list = mutableListOf<ColumnOptionSQLite>()

    fun options(vararg options: ColumnOptionSQLite) {
        list += options
    }
}
