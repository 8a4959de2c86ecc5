// Stand-in for TabooLib (relocated): module.database tables and their actions (create, select, insert, update, delete) over JDBC; every value is a statement parameter.
package com.github.torlador.yuillustration.taboolib.module.database

import java.sql.Connection
import java.sql.PreparedStatement
import java.sql.ResultSet
import javax.sql.DataSource

class Table<H : Host<T>, T : ColumnBuilder>(private val name: String, private val host: H, func: Table<H, T>.() -> Unit) {

    private val columns = mutableListOf<String>()

    init {
        func()
    }

    fun add(name: String, func: T.() -> Unit) {
        columns += "`$name` " + host.column().apply(func).definition
    }

    fun workspace(dataSource: DataSource, func: Workspace.() -> Unit) = Workspace(dataSource).apply(func)

    fun select(dataSource: DataSource, func: ActionSelect.() -> Unit) = ActionSelect().apply(func).let {
        Query(dataSource, "SELECT ${it.rows} FROM `$name`${it.filter.query()}", it.filter.values)
    }

    fun insert(dataSource: DataSource, vararg keys: String, func: ActionInsert.() -> Unit) = ActionInsert().apply(func).values.forEach {
        dataSource.execute("INSERT INTO `$name` (${keys.joinToString { key -> "`$key`" }}) VALUES (${keys.joinToString { "?" }})", it)
    }

    fun update(dataSource: DataSource, func: ActionUpdate.() -> Unit) = ActionUpdate().apply(func).let {
        dataSource.execute("UPDATE `$name` SET ${it.values.keys.joinToString { key -> "`$key` = ?" }}${it.filter.query()}", it.values.values + it.filter.values)
    }

    fun delete(dataSource: DataSource, func: Action.() -> Unit) = Action().apply(func).let {
        dataSource.execute("DELETE FROM `$name`${it.filter.query()}", it.filter.values)
    }

    inner class Workspace(private val dataSource: DataSource) {

        private val queries = mutableListOf<String>()

        /** CREATE TABLE IF NOT EXISTS, when [run]. */
        fun createTable() {
            queries += "CREATE TABLE IF NOT EXISTS `$name` (${columns.joinToString()})"
        }

        fun run() = queries.forEach { dataSource.execute(it, emptyList()) }
    }
}

/** Column = value conditions, all of which must hold. */
class Filter {

    internal val columns = mutableListOf<String>()
    internal val values = mutableListOf<Any?>()

    fun eq(column: String, value: Any?) {
        columns += column
        values += value
    }

    @JvmName("eqInfix")
    infix fun String.eq(value: Any?) = eq(this, value)

    /**
     * Only equality conditions joined by AND can be written here, whereas TabooLib's filter also
     * offers other comparisons such as lt, gt and like, and or and not groups.
     */
    internal fun query() = if (columns.isEmpty()) "" else columns.joinToString(" AND ", " WHERE ") { "`$it` = ?" }
}

open class Action {

    internal val filter = Filter()

    fun where(func: Filter.() -> Unit) = filter.func()
}

class ActionSelect : Action() {

    internal var rows = "*"

    fun rows(vararg names: String) {
        rows = names.joinToString { "`$it`" }
    }
}

class ActionUpdate : Action() {

    internal val values = LinkedHashMap<String, Any?>()

    fun set(column: String, value: Any?) {
        values[column] = value
    }
}

class ActionInsert {

    internal val values = mutableListOf<List<Any?>>()

    /** One row, in the order of the insert's columns. */
    fun value(vararg values: Any?) {
        this.values += values.toList()
    }
}

/** A select, run when its rows are read. */
class Query internal constructor(private val dataSource: DataSource, private val sql: String, private val values: List<Any?>) {

    fun <R> firstOrNull(func: ResultSet.() -> R): R? = read { if (next()) func() else null }

    fun <R> map(func: ResultSet.() -> R): List<R> = read { buildList { while (next()) add(func()) } }

    private fun <R> read(func: ResultSet.() -> R): R = dataSource.connection.use { it.prepare(sql, values).use { statement -> statement.executeQuery().use(func) } }
}

private fun Connection.prepare(sql: String, values: List<Any?>): PreparedStatement =
    prepareStatement(sql).apply { values.forEachIndexed { i, value -> setObject(i + 1, value) } }

private fun DataSource.execute(sql: String, values: List<Any?>) {
    connection.use { it.prepare(sql, values).use(PreparedStatement::executeUpdate) }
}
