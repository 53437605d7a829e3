<?xml version="1.0" encoding="UTF-8"?>
<!-- Report transform of the endpoint system reports: AVG, MIN and MAX of its rate and percent metrics. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:variable name="metrics" select="' memory-percent cpu-total-percent cpu-system-percent cpu-user-percent '"/>
  <xsl:include href="statsXform.xsl"/>
</xsl:stylesheet>
