/*
 * Holds a GameDao and lazily creates one SolVilyatuRepo, cached per instance and returned by
 * getRepository.
 */
package gamedownload.repo

import app.quiz.data.GameDao

public class SolVilyatuRepo(private val dao: GameDao) {
    private var repository: SolVilyatuRepo? = null

    fun getRepository(): SolVilyatuRepo {
        if (repository == null) {
            repository = SolVilyatuRepo(dao)
        }
        return repository as SolVilyatuRepo
    }

}
