/*
 * Runs app upgrade steps when the installed version moves forward, and reports through hasUpgraded
 * whether any step has completed. maybeUpgradeTask launches on mainDispatcher, hands the work to
 * upgradeTasks on ioDispatcher, then publishes the result back on mainDispatcher.
 */
package app.upgrade

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaskUpgradeViewModel @JvmOverloads constructor(
  private val taskList: List<UpgradeTask>,
  private val upgradedTaskList: MutableList<Int> = mutableListOf(),
  private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
): ViewModel() {

  private val hasUpgradedTasks = MutableLiveData<Boolean>()
  private val isLoading = MutableLiveData<Boolean>()

  val hasUpgraded: LiveData<Boolean>
    get() = hasUpgradedTasks

  /**
   * Runs each task whose version lies in from+1..to, in list order. For from 3 and to 5, tasks
   * with versions 4 and 5 run and 3 does not. Only tasks that finish without throwing are added to
   * upgradedTaskList.
   */
  private suspend fun upgradeTasks(from: Int, to: Int) {
    withContext(ioDispatcher) {
      taskList.forEach {
        it.version().let { version ->
          if (from + 1 <= version && version <= to) {
            try {
              it.upgrade()
              upgradedTaskList.add(it.version())
            } catch (e: Exception) {
              // a failing task is skipped, and logged
              Log.e("LaunchActivity", "upgrade task ${it.version()} failed", e)
            }
          }
        }
      }
    }
  }

  fun maybeUpgradeTask(fromVersion: Int, toVersion: Int) = viewModelScope.launch(mainDispatcher) {
    isLoading.value = true
    Log.d("LaunchActivity", "maybeUpgradeTask fromVersion: $fromVersion, toVersion: $toVersion")

    if (fromVersion < toVersion) {
      upgradeTasks(fromVersion, toVersion)
    }

    // Reads the shared list, so entries passed in through the constructor or added by earlier
    // calls also count as upgraded. When fromVersion is not below toVersion, no task runs.
    hasUpgradedTasks.value = upgradedTaskList.isNotEmpty()
    isLoading.value = false
  }

}
