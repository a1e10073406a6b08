/*
 * Parses an SVG-style path string into an android Path once and caches it, so later fillPath calls
 * only copy the cache into the caller's Path. fillPath splits the string at command letters. For
 * each command, applyCommand reads up to six numbers, draws it, and updates the last point and
 * subpath start that the next command builds on. The repository constructor takes its path from
 * the repository's database instead.
 */
package app.core

import android.graphics.Path
import java.util.StringTokenizer

class PathDataParser {
    var m: AppState? = null
    var cachedPath: Path? = null
    var data: String? = null
    /**
     * Absolute end of the last command; H and V keep one coordinate from it and relative commands
     * add to it.
     */
    private var lastPoint = PathPoint(0f, 0f)
    private var subpathStart = PathPoint(0f, 0f)

    constructor(repository: AppState) {
        m = repository
        cachedPath = repository.database.t()
    }

    constructor(p1: String) {
        // Commas become spaces so numbers split on spaces alone, e.g. "M10,20" becomes "M10 20".
        data = if (p1.contains(",")) {
            p1.replace(",", " ")
        } else {
            p1
        }
    }

    fun fillPath(profilePath: Path) {
        cachedPath ?: run {
            val path = Path()
            // Returned delimiters make each command letter its own token, so "M10 20L30 40z"
            // yields M, "10 20", L, "30 40" and z.
            val tokenizer = StringTokenizer(data, "MLHVCSQRAZmlhvcsqraz", true)
            var command = ""
            while (tokenizer.hasMoreTokens()) {
                val token = tokenizer.nextToken()
                if (token.isEmpty()) continue

                if (PathCommands.commands.contains(token)) {
                    // Z takes no numbers, so it runs at once; other letters wait for the number
                    // run that follows.
                    if (token == "Z" || token == "z") {
                        applyCommand(
                            path,
                            token,
                            StringTokenizer("", "")
                        )
                    }
                    command = token
                } else {
                    // Any non-command token, even a blank one, reruns the current command with its
                    // numbers, zero where absent.
                    applyCommand(
                        path,
                        command,
                        StringTokenizer(token, " ")
                    )
                }
            }
            // Once stored, the parsed path is reused by every later call, so changing data
            // afterwards has no effect.
            cachedPath = path
        }
        cachedPath?.let { profilePath.set(it) }
    }

    fun applyCommand(profilePath: Path, cmd: String, t: StringTokenizer) {
        var i = 0
        var x1 = 0.0f
        var y1 = 0.0f
        var x2 = 0.0f
        var y2 = 0.0f
        var c = 0.0f
        var c2 = 0.0f
        // A non-numeric token ends reading and leaves that value and later ones at zero, e.g. "L5
        // x" draws to (5, 0).
        try {
            while (t.hasMoreTokens()) {
                val token = t.nextToken()
                if (token.isEmpty()) continue
                // Numbers fill x1, y1, x2, y2, c, c2 in order and a seventh is ignored, so "L10 20
                // 30 40" draws only to (10, 20).
                if (i == 0) {
                    x1 = token.toFloat()
                }
                if (i == 1) {
                    y1 = token.toFloat()
                }
                if (i == 2) {
                    x2 = token.toFloat()
                }
                if (i == 3) {
                    y2 = token.toFloat()
                }
                if (i == 4) {
                    c = token.toFloat()
                }
                if (i == 5) {
                    c2 = token.toFloat()
                }
                i++
            }
        } catch (e: Exception) {
        }
        // nextPoint starts at the end of the previous command, so H keeps y and V keeps x.
        var nextPoint = lastPoint
        if (cmd == "M") {
            profilePath.moveTo(x1, y1)
            nextPoint = PathPoint(x1, y1)
            subpathStart = nextPoint
        } else if (cmd == "m") {
            profilePath.rMoveTo(x1, y1)
            // The Path moves from its own current point while lastPoint adds the offset, e.g. (30,
            // 40) with "m5 5" gives (35, 45).
            nextPoint = PathPoint(nextPoint.x + x1, nextPoint.y + y1)
            subpathStart = nextPoint
        }
        if (cmd == "L") {
            profilePath.lineTo(x1, y1)
            nextPoint = PathPoint(x1, y1)
        } else if (cmd == "l") {
            profilePath.rLineTo(x1, y1)
            nextPoint = PathPoint(nextPoint.x + x1, nextPoint.y + y1)
        }
        if (cmd == "C") {
            profilePath.cubicTo(x1, y1, x2, y2, c, c2)
            nextPoint = PathPoint(c, c2)
        } else if (cmd == "c") {
            profilePath.rCubicTo(x1, y1, x2, y2, c, c2)
            nextPoint = PathPoint(nextPoint.x + c, nextPoint.y + c2)
        }
        if (cmd == "Q") {
            profilePath.quadTo(x1, y1, x2, y2)
            nextPoint = PathPoint(x2, y2)
        } else if (cmd == "q") {
            profilePath.rQuadTo(x1, y1, x2, y2)
            nextPoint = PathPoint(nextPoint.x + x2, nextPoint.y + y2)
        }
        if (cmd == "H") {
            profilePath.lineTo(x1, nextPoint.y)
            nextPoint = PathPoint(x1, nextPoint.y)
        } else if (cmd == "h") {
            profilePath.rLineTo(x1, 0.0f)
            nextPoint = PathPoint(nextPoint.x + x1, nextPoint.y)
        }
        if (cmd == "V") {
            // V carries its single value in x1, the first number read, and keeps the current x.
            profilePath.lineTo(nextPoint.x, x1)
            nextPoint = PathPoint(nextPoint.x, x1)
        } else if (cmd == "v") {
            profilePath.rLineTo(0.0f, x1)
            nextPoint = PathPoint(nextPoint.x, nextPoint.y + x1)
        }
        if (cmd == "Z") {
            profilePath.close()
            // After a close, relative commands restart from the subpath start; "M10 20L30 40z"
            // leaves lastPoint at (10, 20).
            nextPoint = subpathStart
        } else if (cmd == "z") {
            profilePath.close()
            nextPoint = subpathStart
        }
        // S, R and A have no branch above, so they draw nothing and keep lastPoint unchanged.
        lastPoint = nextPoint
    }
}
