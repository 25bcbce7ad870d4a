package datasource

/**
 * What the media library filter bar counts: the number of filters currently selected.
 */
interface SelectedFilterDataSource {
    val itemCount: Int
}
