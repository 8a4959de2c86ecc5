// Stand-in for TabooLib (relocated): module.database hosts (an SQLite file, a MySQL/MariaDB server) and the close callbacks.
package com.github.torlador.yuillustration.taboolib.module.database

import com.github.torlador.yuillustration.taboolib.library.configuration.ConfigurationSection
import org.mariadb.jdbc.MariaDbDataSource
import org.sqlite.SQLiteDataSource
import java.io.File
import javax.sql.DataSource

object Database {

    /** Run by the plugin's start-up at disable. */
    val closeCallbacks = mutableListOf<() -> Unit>()

    fun prepareClose(func: () -> Unit) {
        closeCallbacks += func
    }
}

/** Where a table lives: its column builders [T] and its connections. */
class Host<T : ColumnBuilder> internal constructor(internal val column: () -> T, private val source: () -> DataSource) {

    fun createDataSource(): DataSource = source()
}

/** This SQLite file. */
fun File.getHost(): Host<SQLite> = Host(::SQLite) { SQLiteDataSource().apply { url = "jdbc:sqlite:$absolutePath" } }

/** The MySQL/MariaDB server of the section at [path]: host, port, user, password, database. */
fun ConfigurationSection.getHost(path: String): Host<SQL> {
    val url = "jdbc:mariadb://${getString("$path.host", "localhost")}:${getInt("$path.port", 3306)}/${getString("$path.database")}"
    val user = getString("$path.user")
    val password = getString("$path.password")
    return Host(::SQL) { MariaDbDataSource(url).apply { setUser(user); setPassword(password) } }
}
