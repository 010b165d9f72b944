/*
 * Error kinds for the dashboard, each carrying a user-facing message and whether a retry is
 * offered; canRetry defaults to false.
 */
package ge.myvideo.hlsstremreader.feature.main.misc

enum class DashboardErrorType(val message: String, val canRetry: Boolean = false) {

    NO_INTERNET(
        "ინტერნეტთან კავშირის პრობლემა. გადაამოწმეთ მოწყობილობის პარამეტრები და თავიდან სცადეთ."
        , true
    ),
    TIMEOUT("სერვერი აგვიანებს პასუხს. თავიდან სცადეთ.", true),
    NETWORK("ვერ ხერხდება სერვერთან დაკავშირება. სცადეთ მოგვიანებით.", true),
    UNKNOWN("მოულოდნელი შეცდომა"),
    AUTH("", false)
}
