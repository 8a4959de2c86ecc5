// Stand-in for Chemdah (partner plugin): the value of a task condition, as the quest line gave it.
package ink.ptms.chemdah.core

class Data(private val values: List<String>) {

    fun asList() = values
}
