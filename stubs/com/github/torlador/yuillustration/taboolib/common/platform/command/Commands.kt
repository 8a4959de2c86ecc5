// Stand-in for TabooLib (relocated): the command framework (annotations, DSL, argument tree, Bukkit registration).
package com.github.torlador.yuillustration.taboolib.common.platform.command

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandSender

/** An object registered as a command; its @CommandBody members are the subcommands. */
@Target(AnnotationTarget.CLASS)
annotation class CommandHeader(val name: String, val aliases: Array<String> = [], val permission: String = "")

/** A subcommand named by the member: a subCommand {}, a mainCommand {} or an object with its own bodies. */
@Target(AnnotationTarget.FIELD)
annotation class CommandBody(val permission: String = "")

open class SimpleCommandBody(internal val func: CommandComponent.() -> Unit)

class SimpleCommandMain(func: CommandComponent.() -> Unit) : SimpleCommandBody(func)

fun mainCommand(func: CommandComponent.() -> Unit) = SimpleCommandMain(func)

fun subCommand(func: CommandComponent.() -> Unit) = SimpleCommandBody(func)

/** The typed words so far ([path], label first) and the dynamic arguments by id. */
class CommandContext(val path: String, private val values: Map<String, String>) {
    operator fun get(id: String) = values.getValue(id)
}

/** A node of the tree: a literal word, or a dynamic argument that takes any word under its id. */
class CommandComponent internal constructor(
    internal val name: String,
    internal val literal: Boolean,
    private val permission: String = "",
) {
    internal val children = mutableListOf<CommandComponent>()
    internal var suggestion: (() -> List<String>?)? = null

    @PublishedApi
    internal var executor: ((CommandSender, CommandContext, String) -> Unit)? = null

    fun literal(name: String, func: CommandComponent.() -> Unit) {
        children += CommandComponent(name, true).apply(func)
    }

    fun dynamic(id: String, func: CommandComponent.() -> Unit) {
        children += CommandComponent(id, false).apply(func)
    }

    /** Runs [func] with the sender, the context and the last word, when the sender is a [T]. */
    inline fun <reified T> execute(noinline func: (T, CommandContext, String) -> Unit) {
        executor = { sender, context, argument ->
            if (sender is T) func(sender, context, argument)
            else sender.sendMessage("§cOnly a ${T::class.java.simpleName} can use this command.")
        }
    }

    internal fun allows(sender: CommandSender) = permission.isEmpty() || sender.hasPermission(permission)

    /** A literal wins over a dynamic argument at the same level. */
    internal fun next(word: String) =
        children.firstOrNull { it.literal && it.name.equals(word, true) } ?: children.firstOrNull { !it.literal }
}

/** Completions only: any typed text is accepted. */
fun CommandComponent.suggest(func: () -> List<String>?) {
    suggestion = func
}

/**
 * suggest accepts any word here too, so both behave alike; in TabooLib only suggestUncheck accepts
 * words outside the list.
 */
fun CommandComponent.suggestUncheck(func: () -> List<String>?) = suggest(func)

/** A dynamic argument "player" that completes the online players' names. */
fun CommandComponent.player(func: CommandComponent.() -> Unit) = dynamic("player") {
    suggest { Bukkit.getOnlinePlayers().map { it.name } }
    func()
}

/** Registers the [CommandHeader] object [obj] and its aliases in the server's command map. */
internal fun registerCommand(plugin: String, header: CommandHeader, obj: Any) {
    val root = CommandComponent(header.name, true, header.permission).apply { members(obj) }
    val command = object : Command(header.name, header.aliases.toList(), header.permission.ifEmpty { null }) {
        override fun execute(sender: CommandSender, label: String, args: Array<String>): Boolean {
            root.run(sender, label, args)
            return true
        }

        override fun tabComplete(sender: CommandSender, alias: String, args: Array<String>) = root.complete(sender, args)
    }
    Bukkit.getCommandMap().register(plugin.lowercase(), command)
}

private fun CommandComponent.members(obj: Any): Unit = obj.javaClass.declaredFields.forEach { field ->
    val body = field.getAnnotation(CommandBody::class.java) ?: return@forEach
    field.isAccessible = true
    val value = field.get(obj)
    if (value is SimpleCommandMain) value.func(this)
    else children += CommandComponent(field.name, true, body.permission).apply { if (value is SimpleCommandBody) value.func(this) else members(value) }
}

private fun CommandComponent.run(sender: CommandSender, label: String, args: Array<String>) {
    var node = this
    var path = label
    val values = HashMap<String, String>()
    for (word in args) {
        if (!node.allows(sender)) break
        node = node.next(word) ?: return node.usage(sender, path, "Unknown argument: $word. ")
        if (!node.literal) values[node.name] = word
        path += " $word"
    }
    if (!node.allows(sender)) return sender.sendMessage("§cYou do not have permission to use this command.")
    node.executor?.invoke(sender, CommandContext(path, values), args.lastOrNull() ?: "") ?: node.usage(sender, path)
}

private fun CommandComponent.usage(sender: CommandSender, path: String, problem: String = "") {
    val next = children.filter { it.allows(sender) }.joinToString("|") { if (it.literal) it.name else "<${it.name}>" }
    sender.sendMessage("§c${problem}Usage: /$path $next".trimEnd())
}

private fun CommandComponent.complete(sender: CommandSender, args: Array<String>): List<String> {
    var node: CommandComponent? = this
    for (word in args.dropLast(1)) node = node?.takeIf { it.allows(sender) }?.next(word)
    val last = args.lastOrNull() ?: ""
    return node?.takeIf { it.allows(sender) }?.children.orEmpty().filter { it.allows(sender) }
        .flatMap { if (it.literal) listOf(it.name) else it.suggestion?.invoke().orEmpty() }
        .filter { it.startsWith(last, true) }
}
